// Stand-in for the Bukkit API, which no registry here serves: only what the WorldTools plug-ins call.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short damage;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	/** An item given by its numeric id, e.g. 397 with damage 3. */
	public ItemStack(int id, int amount, short damage) {
		this(Material.getMaterial(id), amount, damage);
	}

	private ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	/** A copy: changing it leaves this item as it is. */
	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	/** Keeps a copy of the given meta. */
	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? new ItemMeta() : meta.clone();
		return true;
	}

	/** The name a player sees: the display name, else the type. */
	public String getName() {
		return meta.getDisplayName() != null ? meta.getDisplayName() : type.name();
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, damage);
		copy.meta = meta.clone();
		return copy;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemStack)) {
			return false;
		}
		ItemStack item = (ItemStack) other;
		return type == item.type && amount == item.amount && damage == item.damage && meta.equals(item.meta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, damage, meta);
	}
}
