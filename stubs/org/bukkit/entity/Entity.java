// Stand-in for the Minecraft server's Bukkit API (see README): anything placed in a world, with a velocity.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {

	private static int nextId = 1;

	private final int id = nextId++;
	private final EntityType type;
	protected Location location;
	private Vector velocity = new Vector();

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location.clone();
	}

	public EntityType getType() {
		return type;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location.clone();
	}

	public void setLocation(Location location) {
		this.location = location.clone();
	}

	public Vector getVelocity() {
		return velocity.clone();
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity.clone();
	}

	public double getHeight() {
		// Every plain entity reports 0.25 here, whereas Bukkit gives each entity type its own
		// height.
		return 0.25;
	}

	/** Entities whose box comes within x, y, z of this one's position. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> nearby = new ArrayList<>();
		for (Entity e : getWorld().getEntities()) {
			if (e != this && Math.abs(e.location.getX() - location.getX()) <= x
					&& Math.abs(e.location.getZ() - location.getZ()) <= z
					&& location.getY() + y >= e.location.getY()
					&& location.getY() - y <= e.location.getY() + e.getHeight()) {
				nearby.add(e);
			}
		}
		return nearby;
	}

	@Override
	public String toString() {
		return type + "#" + id;
	}
}
