// Stand-in for the Minecraft server's Bukkit API (see README): a world's blocks, entities, weather and chunk generation;
// every event in it is printed.
package org.bukkit;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class World {

	private final String name;
	private final long seed;
	private final ChunkGenerator generator;
	private final Map<String, Block> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private List<BlockPopulator> populators;
	private boolean storm;

	public World(String name, long seed, ChunkGenerator generator) {
		this.name = name;
		this.seed = seed;
		this.generator = generator;
	}

	public String getName() {
		return name;
	}

	public long getSeed() {
		return seed;
	}

	public int getMaxHeight() {
		return 256;
	}

	public Block getBlockAt(int x, int y, int z) {
		Block block = blocks.get(x + " " + y + " " + z);
		return block != null ? block : new Block(this, x, y, z);
	}

	public void putBlock(Block block) {
		blocks.put(block.getX() + " " + block.getY() + " " + block.getZ(), block);
	}

	public List<Entity> getEntities() {
		return entities;
	}

	public void strikeLightning(Location loc) {
		// Only prints here, whereas Bukkit strikes real lightning and returns the lightning
		// entity.
		Server.print("Lightning strikes at " + loc);
	}

	public void strikeLightningEffect(Location loc) {
		Server.print("A lightning effect flashes at " + loc);
	}

	public void createExplosion(Location loc, float power) {
		// Only prints here, so no block is broken and no entity is hurt, unlike a Bukkit
		// explosion.
		Server.print("Explosion of power " + power + " at " + loc);
	}

	public Entity spawnEntity(Location loc, EntityType type) {
		return add(type == EntityType.FIREWORK ? new Firework(loc) : new LivingEntity(type, loc), " spawns at ");
	}

	public Item dropItem(Location loc, ItemStack item) {
		return (Item) add(new Item(loc, item), " is dropped at ");
	}

	private Entity add(Entity entity, String what) {
		entities.add(entity);
		Server.print(entity + what + entity.getLocation());
		return entity;
	}

	public void setStorm(boolean storm) {
		if (storm != this.storm) {
			this.storm = storm;
			// No weather change event is fired here, unlike Bukkit.
			Server.print((storm ? "A storm starts in " : "The storm ends in ") + name);
		}
	}

	/** Moves dropped items by their velocity. */
	public void tick() {
		for (Entity entity : entities) {
			if (entity instanceof Item) {
				Vector v = entity.getVelocity();
				entity.setLocation(entity.getLocation().add(v.getX(), v.getY(), v.getZ()));
			}
		}
	}

	/** Generates and populates a chunk with the world's generator, and prints what it holds. */
	public Chunk loadChunk(int chunkX, int chunkZ) {
		// Each call generates and populates the chunk anew, whereas a Bukkit server generates a
		// chunk once and afterwards only loads it.
		Chunk chunk = new Chunk(this, chunkX, chunkZ);
		if (generator == null) {
			Server.print("World " + name + " has no generator");
			return chunk;
		}
		ChunkGenerator.BiomeGrid biomes = new ChunkGenerator.BiomeGrid();
		Random random = new Random(seed ^ (chunkX * 341873128712L + chunkZ * 132897987541L));
		byte[][] sections = generator.generateBlockSections(this, random, chunkX, chunkZ, biomes);
		for (int s = 0; sections != null && s < sections.length; s++) {
			for (int i = 0; sections[s] != null && i < 4096; i++) {
				if (sections[s][i] != 0) {
					chunk.getBlock(i & 15, s * 16 + (i >> 8), (i >> 4) & 15).setType(Material.getMaterial(sections[s][i] & 255));
				}
			}
		}
		if (populators == null) {
			populators = generator.getDefaultPopulators(this);
		}
		for (BlockPopulator populator : populators) {
			populator.populate(this, random, chunk);
		}
		int ice = 0, low = getMaxHeight(), high = -1;
		StringBuilder chests = new StringBuilder();
		Set<Biome> biomesSet = EnumSet.noneOf(Biome.class);
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				if (biomes.getBiome(x, z) != null) {
					biomesSet.add(biomes.getBiome(x, z));
				}
				for (int y = 0; y < getMaxHeight(); y++) {
					Block block = chunk.getBlock(x, y, z);
					if (block.getType() == Material.ICE) {
						ice++;
						low = Math.min(low, y);
						high = Math.max(high, y);
					} else if (block.getType() == Material.CHEST) {
						chests.append(", a chest at ").append(block.getLocation()).append(" holding ")
								.append(((Chest) block.getState()).getBlockInventory().getContents());
					}
				}
			}
		}
		Server.print("Chunk " + chunkX + " " + chunkZ + " of " + name + ": " + ice + " ICE blocks"
				+ (ice > 0 ? " from y " + low + " to " + high : "") + ", biome " + biomesSet + chests);
		return chunk;
	}
}
