// Stand-in for the Minecraft server's Bukkit API (see README): chat colours as their section-sign codes.
package org.bukkit;

public enum ChatColor {
	YELLOW('e'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("\u00a7.", "");
	}
}
