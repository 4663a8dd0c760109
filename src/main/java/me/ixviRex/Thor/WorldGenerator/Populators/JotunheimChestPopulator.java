/*
 * Places loot chests in generated chunks. About one chunk in twenty gets one random position
 * checked. If that block or the block below it is ice, the block becomes a chest and is filled
 * with a few items drawn from a fixed pool.
 */
package me.ixviRex.Thor.WorldGenerator.Populators;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.inventory.ItemStack;

public class JotunheimChestPopulator extends BlockPopulator {
	
	/**
	 * The loot pool. Each fill draws uniformly from these 20 stacks, and each stack has a fixed
	 * amount.
	 */
	private ItemStack[] chestItems = new ItemStack[] {
			new ItemStack(Material.ARROW, 5), new ItemStack(Material.BOW), new ItemStack(Material.WOOD_SWORD),
			new ItemStack(Material.BAKED_POTATO, 2), new ItemStack(Material.REDSTONE_BLOCK, 3), new ItemStack(Material.APPLE, 6),
			new ItemStack(Material.GOLDEN_CARROT), new ItemStack(Material.BONE, 7), new ItemStack(Material.DIAMOND_AXE),
			new ItemStack(Material.GOLD_BOOTS), new ItemStack(Material.DIRT, 11), new ItemStack(Material.DIAMOND),
			new ItemStack(Material.LEATHER_CHESTPLATE), new ItemStack(Material.RECORD_4), new ItemStack(Material.STONE, 4),
			new ItemStack(Material.IRON_SPADE), new ItemStack(Material.RECORD_8), new ItemStack(Material.TNT, 2),
			new ItemStack(Material.STRING, 3), new ItemStack(Material.IRON_LEGGINGS)
	};
	
	public JotunheimChestPopulator() {

	}

	public void populate(World world, Random rand, Chunk chunk) {
		if (rand.nextInt(20) == 1) { // Roughly one chunk in twenty
			int x, y, z;
			// nextInt(15) yields 0..14, so x and z never reach 15. y falls in 4..203.
			x = 0 + (rand.nextInt(15));
			y = 4 + (rand.nextInt(200));
			z = 0 + (rand.nextInt(15));
			Block block = chunk.getBlock(x, y, z);
			if (block.getType() == Material.ICE || block.getRelative(BlockFace.DOWN).getType() == Material.ICE) {
				block.setType(Material.CHEST);
				// The state is read after setType, so it reflects the new chest block and the cast
				// to Chest holds.
				Chest chest = (Chest) block.getState();
				// The loop bound calls nextInt on every check, so the number of tries varies from
				// pass to pass. A slot among the chest's 27 that is already filled is skipped, so
				// fewer items than tries can land.
				for (int i = 0; i < rand.nextInt(4) + 2; i++) {
					int randSlot = rand.nextInt(27);
					if (chest.getBlockInventory().getItem(randSlot) == null) {
						chest.getBlockInventory().setItem(randSlot, chestItems[rand.nextInt(chestItems.length)]);
					}
				}
			}
		}
	}
}
