// Stand-in for the Bukkit API, which no registry here serves: only what the WorldTools plug-ins call.
package org.bukkit.event;

/** Marks a class whose @EventHandler methods registerEvents looks for. */
public interface Listener {
}
