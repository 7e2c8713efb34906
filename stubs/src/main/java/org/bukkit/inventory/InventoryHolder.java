// Stand-in for the Bukkit API, which no registry here serves: only what the WorldTools plug-ins call.
package org.bukkit.inventory;

/** What owns an inventory; the menus here are made with none. */
public interface InventoryHolder {
}
