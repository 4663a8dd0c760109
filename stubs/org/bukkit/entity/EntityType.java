// Stand-in for the Minecraft server's Bukkit API (see README): the kinds of entity the plugin spawns.
package org.bukkit.entity;

public enum EntityType {
	FIREWORK, SKELETON, ZOMBIE, DROPPED_ITEM, PLAYER
}
