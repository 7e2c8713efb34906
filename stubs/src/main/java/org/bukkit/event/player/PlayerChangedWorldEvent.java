// Stand-in for the Bukkit API, which no registry here serves: only what the WorldTools plug-ins call.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Fired after a player has moved into another world. */
public class PlayerChangedWorldEvent {
	private final Player player;

	public PlayerChangedWorldEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
