// Stand-in for the Minecraft server's Bukkit API (see README): a mutable 3D vector.
package org.bukkit.util;

public class Vector {

	private double x;
	private double y;
	private double z;

	public Vector() {
	}

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Vector setY(double y) {
		this.y = y;
		return this;
	}

	public Vector multiply(double m) {
		x *= m;
		y *= m;
		z *= m;
		return this;
	}

	/**
	 * A zero vector is returned unchanged in this stub, whereas Bukkit divides by the zero length
	 * and gets NaN components.
	 */
	public Vector normalize() {
		double length = Math.sqrt(x * x + y * y + z * z);
		return length == 0 ? this : multiply(1 / length);
	}

	@Override
	public Vector clone() {
		return new Vector(x, y, z);
	}

	@Override
	public String toString() {
		return String.format("(%.2f, %.2f, %.2f)", x, y, z);
	}
}
