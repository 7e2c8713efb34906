// Stand-in for the Bukkit API, which no registry here serves: only what the WorldTools plug-ins call.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	/** Prints the message as [Name] text. */
	void sendMessage(String message);

	boolean hasPermission(String node);
}
