// Stand-in for the Minecraft server's Bukkit API (see README): a position in a world, with the direction it faces.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {

	private final World world;
	private double x;
	private double y;
	private double z;
	private Vector direction;

	/**
	 * Takes a facing vector and normalises it, where Bukkit's Location takes yaw and pitch and
	 * derives getDirection from them.
	 */
	public Location(World world, double x, double y, double z, Vector direction) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.direction = direction.clone().normalize();
	}

	public World getWorld() {
		return world;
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

	public Block getBlock() {
		return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public Vector getDirection() {
		return direction.clone();
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location subtract(double x, double y, double z) {
		return add(-x, -y, -z);
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z, direction);
	}

	@Override
	public String toString() {
		return String.format("%.1f %.1f %.1f in %s", x, y, z, world.getName());
	}
}
