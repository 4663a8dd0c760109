// Stand-in for the Minecraft server's Bukkit API (see README): numbered item slots; a player's inventory prints what it receives.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;

public class Inventory {

	private final ItemStack[] slots;
	private final String holder;

	public Inventory(int size, String holder) {
		this.slots = new ItemStack[size];
		this.holder = holder;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	/**
	 * Unlike Bukkit, items without an empty slot vanish unreported.
	 */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			for (int i = 0; i < slots.length; i++) {
				if (slots[i] == null) {
					slots[i] = item;
					Server.print(holder + " receives " + item + " in the inventory");
					break;
				}
			}
		}
	}

	public List<ItemStack> getContents() {
		List<ItemStack> contents = new ArrayList<>();
		for (ItemStack item : slots) {
			if (item != null) {
				contents.add(item);
			}
		}
		return contents;
	}
}
