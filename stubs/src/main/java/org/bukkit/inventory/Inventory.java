// Stand-in for the Bukkit API, which no registry here serves: only what the WorldTools plug-ins call.
package org.bukkit.inventory;

/** A chest inventory with a title, as Bukkit.createInventory makes it. */
public class Inventory {
	private final String title;
	private final ItemStack[] items;

	public Inventory(InventoryHolder holder, int size, String title) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	/** The title string exactly as it was given. */
	public String getTitle() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	/** Keeps a copy of the item, or empties the slot for null. */
	public void setItem(int slot, ItemStack item) {
		items[slot] = item == null ? null : item.clone();
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	/** The title and each slot's item, e.g. "Menu: 0=Day 1=empty". */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(title).append(":");
		for (int slot = 0; slot < items.length; slot++) {
			text.append(" ").append(slot).append("=").append(items[slot] == null ? "empty" : items[slot].getName());
		}
		return text.toString();
	}
}
