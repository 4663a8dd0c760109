// Stand-in for the Minecraft server's Bukkit API (see README): the biome the plugin's generator sets.
package org.bukkit.block;

public enum Biome {
	/**
	 * This stub has only this one biome; Bukkit's enum has many.
	 */
	TAIGA_HILLS
}
