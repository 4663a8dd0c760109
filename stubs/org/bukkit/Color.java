// Stand-in for the Minecraft server's Bukkit API (see README): the firework colours.
package org.bukkit;

public enum Color {
	AQUA, BLACK, BLUE, FUCHSIA, GRAY, GREEN, LIME, MAROON, NAVY, OLIVE, ORANGE, PURPLE, RED, SILVER, TEAL, WHITE, YELLOW
}
