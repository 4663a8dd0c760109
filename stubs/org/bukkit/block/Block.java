// Stand-in for the Minecraft server's Bukkit API (see README): one block of a world; air unless set.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.util.Vector;

public class Block {

	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private Material type = Material.AIR;
	private Inventory inventory;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		inventory = type == Material.CHEST ? new Inventory(27, null) : null;
		world.putBlock(this);
	}

	public Block getRelative(BlockFace face) {
		// Only the vertical offset is applied, whereas Bukkit's getRelative also adds the face's x
		// and z offsets.
		return world.getBlockAt(x, y + face.getModY(), z);
	}

	public Location getLocation() {
		return new Location(world, x, y, z, new Vector(0, 0, 1));
	}

	public BlockState getState() {
		return type == Material.CHEST ? new Chest(inventory) : new BlockState();
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}
}
