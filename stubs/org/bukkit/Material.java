// Stand-in for the Minecraft server's Bukkit API (see README): the block and item types the plugin names, with their ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), DIRT(3), TNT(46), CHEST(54), ICE(79), REDSTONE_BLOCK(152), PACKED_ICE(174), IRON_SPADE(256),
	APPLE(260), BOW(261), ARROW(262), DIAMOND(264), WOOD_SWORD(268), DIAMOND_AXE(279), GOLD_AXE(286), STRING(287),
	LEATHER_CHESTPLATE(299), IRON_LEGGINGS(308), GOLD_BOOTS(317), BONE(352), BAKED_POTATO(393), GOLDEN_CARROT(396),
	RECORD_4(2259), RECORD_8(2263);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}

	public static Material matchMaterial(String name) {
		try {
			// A null name gives null here; Bukkit's matchMaterial throws.
			return valueOf(name.trim().toUpperCase().replace(' ', '_'));
		} catch (RuntimeException err) {
			return null;
		}
	}
}
