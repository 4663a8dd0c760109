/*
 * A block populator whose populate method leaves every chunk it is given unchanged.
 */
package me.ixviRex.Thor.WorldGenerator.Populators;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

public class JotunheimCastlePopulator extends BlockPopulator {

	public JotunheimCastlePopulator() {
		
	}
	
	public void populate(World world, Random rand, Chunk chunk) {
	}

}
