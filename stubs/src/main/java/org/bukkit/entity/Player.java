// Stand-in for the Bukkit API, which no registry here serves: only what the WorldTools plug-ins call.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** An online player: what they see is printed as [Name] text. */
public class Player implements HumanEntity, CommandSender {
	private final String name;
	private final Set<String> permissions = new HashSet<String>();
	private final List<String> messages = new ArrayList<String>();
	private Location location;
	private boolean op;
	private Inventory openInventory;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		show(message);
	}

	/** Every message this player was sent, oldest first. */
	public List<String> getMessages() {
		return messages;
	}

	private void show(String text) {
		System.out.println("[" + name + "] " + text);
	}

	@Override
	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	/** Moves the player; a move into another world fires PlayerChangedWorldEvent. */
	@Override
	public boolean teleport(Location to) {
		World from = getWorld();
		location = to;
		System.out.println(name + " moved to " + to);
		if (from != to.getWorld()) {
			Bukkit.getServer().getPluginManager().callEvent(new PlayerChangedWorldEvent(this));
		}
		return true;
	}

	@Override
	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		show("opened " + inventory);
	}

	@Override
	public void closeInventory() {
		if (openInventory != null) {
			show("closed " + openInventory.getTitle());
			openInventory = null;
		}
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	/** Clicks a slot of the open inventory, or outside its window at a slot below 0; unless a listener cancels the click, the item is taken out. */
	public void click(int slot) {
		Inventory inventory = openInventory;
		ItemStack item = slot < 0 ? null : inventory.getItem(slot);
		InventoryClickEvent event = new InventoryClickEvent(this, inventory, slot, item);
		Bukkit.getServer().getPluginManager().callEvent(event);
		if (!event.isCancelled() && item != null) {
			inventory.setItem(slot, null);
			show("took " + item.getName() + " out of slot " + slot);
		}
	}
}
