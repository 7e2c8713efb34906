// Stand-in for the Bukkit API, which no registry here serves: only what the WorldTools plug-ins call.
package org.bukkit.command;

/** The server console: it holds every permission. */
public interface ConsoleCommandSender extends CommandSender {
}
