// Stand-in for the Bukkit API, which no registry here serves: only what the WorldTools plug-ins call.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;

public interface HumanEntity extends Entity {
	void openInventory(Inventory inventory);

	void closeInventory();
}
