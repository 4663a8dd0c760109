// Stand-in for the Minecraft server's Bukkit API (see README): makes a world's terrain, chunk by chunk.
package org.bukkit.generator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.World;
import org.bukkit.block.Biome;

public class ChunkGenerator {

	/** Block ids by 16-block section, each indexed y, then z, then x; a null section is air. */
	public byte[][] generateBlockSections(World world, Random random, int chunkX, int chunkZ, BiomeGrid biome) {
		return null;
	}

	public List<BlockPopulator> getDefaultPopulators(World world) {
		return new ArrayList<BlockPopulator>();
	}

	/** A chunk's biomes, by chunk-local x and z from 0 to 15. */
	public static class BiomeGrid {

		private final Biome[][] biomes = new Biome[16][16];

		public Biome getBiome(int x, int z) {
			return biomes[x][z];
		}

		public void setBiome(int x, int z, Biome biome) {
			biomes[x][z] = biome;
		}
	}
}
