// Stand-in for the Minecraft server's Bukkit API (see README): an online player: permissions, chat, hand, inventory and view.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Player extends LivingEntity implements CommandSender {

	private final String name;
	private final boolean op;
	private final Set<String> permissions = new HashSet<>();
	private final Inventory inventory;
	private ItemStack itemInHand = new ItemStack(Material.AIR);

	public Player(String name, boolean op, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
		this.op = op;
		this.inventory = new Inventory(36, name);
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean hasPermission(String node) {
		// Ops hold every node here, whereas Bukkit applies each permission's declared default
		// instead.
		return op || permissions.contains(node);
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	public void sendMessage(String message) {
		Server.print("[to " + name + "] " + message);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}

	/** Walks the look direction from the eyes to the first block that is not air. */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		// The transparent set is ignored here, so any non-air block stops the walk, unlike Bukkit.
		Location eye = getEyeLocation();
		Vector look = eye.getDirection();
		Block block = null;
		for (int step = 0; step <= maxDistance * 10; step++) {
			block = eye.clone().add(look.getX() * step / 10, look.getY() * step / 10, look.getZ() * step / 10).getBlock();
			if (block.getType() != Material.AIR) {
				break;
			}
		}
		return block;
	}

	public void kickPlayer(String message) {
		Server.print(name + " was kicked: " + message);
		Bukkit.getServer().quit(this);
	}

	@Override
	public String toString() {
		return name;
	}
}
