/*
 * Generates an ice world chunk by chunk. For each column, two simplex noise fields give a floor
 * height, a capped top height and a hollow depth. Solid ice fills the column up to the floor, and
 * above the floor 3D noise carves overhangs. Every column is set to taiga hills, and chests are
 * added afterwards by the chest populator.
 */
package me.ixviRex.Thor.WorldGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.ixviRex.Thor.WorldGenerator.Populators.JotunheimChestPopulator;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.util.noise.SimplexOctaveGenerator;

public class JotunheimGenerator extends ChunkGenerator {

	public JotunheimGenerator() {

	}

	public List<BlockPopulator> getDefaultPopulators(World world) {
		List<BlockPopulator> populators = new ArrayList<BlockPopulator>();
		populators.add(new JotunheimChestPopulator());
		return populators;

	}

	public boolean canSpawn(World world, int x, int y) {
		return true;
	}

	public byte[][] generateBlockSections(World world, Random rand, int chunkX, int chunkZ, BiomeGrid biome) {
		byte[][] blocks = new byte[world.getMaxHeight() / 16][];
		
		SimplexOctaveGenerator overhangs = new SimplexOctaveGenerator(world, 8);
		SimplexOctaveGenerator bottoms = new SimplexOctaveGenerator(world, 8);
		overhangs.setScale(0.015625D);
		bottoms.setScale(0.0078125D);
		
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				int realX = x + (chunkX * 16);
				int realZ = z + (chunkZ * 16);
				// Worked example: a floor noise of 0.5 gives a floor of 79. An overhang noise of
				// 0.25 gives a top of 79+16+32=127, and reverse is 0.5*79=39.5. So y 0..39 stays
				// empty, 40..79 is solid, and 80..126 depends on density.
				double bottomHeight = (bottoms.noise(realX, realZ, 0.5D, 0.5D) * 30.0D) + 64.0D;
				double maxHeight = (bottomHeight + (overhangs.noise(realX, realZ, 0.5D, 0.5D) * 64.0D)) + 32.0D;
				double reverse = bottoms.noise(realX, realZ, 0.5D, 0.5D) * bottomHeight;
				
				// The cap keeps y at 127 or below, which fits the sections allocated from the
				// world height when that height is at least 128.
				if (maxHeight > 128.0D)
					maxHeight = 128.0D;
				
				for (int y = 0; y < maxHeight; y++) {
					// Heights below the absolute value of reverse stay empty, which hollows out
					// the base of the column. Reverse uses the same noise as the floor, so the
					// hollow follows the floor's shape.
					if (y < Math.abs(reverse)) {
						// continue to the next loop
					} else if (y > bottomHeight) {
						// Above the floor, ice is placed only where the 3D noise at this height
						// exceeds 0.2. This gives overhangs with gaps between them.
						double density = overhangs.noise(realX, y, realZ, 0.5D, 0.5D);
						if (density > 0.2D) {
							blocks = setBlock(blocks, x, y, z, (byte) Material.ICE.getId());
						}
					} else {
						blocks = setBlock(blocks, x, y, z, (byte) Material.ICE.getId());
					}
				}
				biome.setBiome(x, z, Biome.TAIGA_HILLS);
			}
		}
		world.setStorm(true); // Stormy world for Thor himself
		return blocks;
	}
	
	private byte[][] setBlock(byte[][] blocks, int x, int y, int z, byte itemId) {
		// Each section holds 16 heights. For example, y 37 falls in section 2, row 5, so the index
		// is 5*256 + z*16 + x in a 4096-byte array that is created on first use.
		int sectionId = y >> 4;
		
		if (blocks[sectionId] == null) {
			blocks[sectionId] = new byte[4096];
		}
		blocks[sectionId][((y & 0xF) << 8 | z << 4 | x)] = itemId;
		return blocks;
	}
}
