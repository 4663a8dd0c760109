// Stand-in for the Minecraft server's Bukkit API (see README): a firework's effects and power.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta {

	private final List<FireworkEffect> effects = new ArrayList<>();
	private int power = 1;

	public void addEffect(FireworkEffect effect) {
		effects.add(effect);
	}

	/**
	 * Bukkit rejects negative power; this stub doesn't.
	 */
	public void setPower(int power) {
		this.power = power;
	}

	@Override
	public String toString() {
		return effects + " power " + power;
	}
}
