// Stand-in for the Minecraft server's Bukkit API (see README): decorates a chunk once its blocks are generated.
package org.bukkit.generator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.World;

public abstract class BlockPopulator {

	public abstract void populate(World world, Random random, Chunk chunk);
}
