// Stand-in for the Bukkit API, which no registry here serves: only what the WorldTools plug-ins call.
package org.bukkit;

public enum Material {
	GRASS(2), BOW(261), BUCKET(325), WATER_BUCKET(326), PAPER(339), WATCH(347), MAP(395), SKULL_ITEM(397);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	/** The material with the given item id, as the int-id ItemStack constructor takes it. */
	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		throw new IllegalArgumentException("No material with id " + id);
	}
}
