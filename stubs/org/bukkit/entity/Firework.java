// Stand-in for the Minecraft server's Bukkit API (see README): a firework rocket.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {

	private FireworkMeta meta = new FireworkMeta();

	public Firework(Location location) {
		super(EntityType.FIREWORK, location);
	}

	public FireworkMeta getFireworkMeta() {
		return meta;
	}

	/**
	 * This stub prints a burst here; in Bukkit, setting the meta does not set off the rocket.
	 */
	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = meta;
		Server.print(this + " bursts: " + meta);
	}
}
