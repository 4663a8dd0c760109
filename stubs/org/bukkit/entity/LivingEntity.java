// Stand-in for the Minecraft server's Bukkit API (see README): an entity with health, damage and knock-back.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.util.Vector;

public class LivingEntity extends Entity {

	private double health = 20;

	public LivingEntity(EntityType type, Location location) {
		super(type, location);
	}

	public double getHealth() {
		return health;
	}

	public double getMaxHealth() {
		return 20;
	}

	public void setHealth(double health) {
		if (health < 0 || health > getMaxHealth()) {
			throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth() + ", not " + health);
		}
		if (health != this.health) {
			this.health = health;
			Server.print(this + " health is now " + health);
		}
	}

	public void damage(double amount) {
		// Damage here only lowers health, with no damage event, armour or death, unlike Bukkit's
		// damage.
		Server.print(this + " takes " + amount + " damage");
		setHealth(Math.max(0, health - amount));
	}

	@Override
	public void setVelocity(Vector velocity) {
		super.setVelocity(velocity);
		Server.print(this + " is knocked back " + velocity);
	}

	@Override
	public double getHeight() {
		return 1.8;
	}
}
