// Stand-in for the Minecraft server's Bukkit API (see README): a neighbour's direction.
package org.bukkit.block;

public enum BlockFace {
	/**
	 * Only DOWN exists in this stub; Bukkit defines every face.
	 */
	DOWN(-1);

	private final int modY;

	BlockFace(int modY) {
		this.modY = modY;
	}

	public int getModY() {
		return modY;
	}
}
