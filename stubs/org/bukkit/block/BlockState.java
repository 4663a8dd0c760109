// Stand-in for the Minecraft server's Bukkit API (see README): a snapshot of a block's extra state.
package org.bukkit.block;

/**
 * Empty here; Bukkit's BlockState carries the block's type and data.
 */
public class BlockState {
}
