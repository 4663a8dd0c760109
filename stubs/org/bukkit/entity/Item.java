// Stand-in for the Minecraft server's Bukkit API (see README): a dropped item, moved by its velocity every tick.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * Moved by its velocity alone, with no gravity or drag.
 */
public class Item extends Entity {

	private final ItemStack stack;

	public Item(Location location, ItemStack stack) {
		super(EntityType.DROPPED_ITEM, location);
		this.stack = stack;
	}

	@Override
	public void setVelocity(Vector velocity) {
		if (velocity.getX() == 0 && velocity.getY() == 0 && velocity.getZ() == 0) {
			Server.print(this + " comes to rest at " + getLocation());
		}
		super.setVelocity(velocity);
	}

	@Override
	public String toString() {
		return stack.getType() + " " + super.toString();
	}
}
