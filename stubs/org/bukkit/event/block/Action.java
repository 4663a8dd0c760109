// Stand-in for the Minecraft server's Bukkit API (see README): how a player clicked.
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_AIR, RIGHT_CLICK_AIR
}
