// Stand-in for a Minecraft server, which no registry here serves: worlds, players and commands, kept in memory.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public void sendMessage(String message) {
			System.out.println("[" + getName() + "] " + message);
		}

		@Override
		public boolean hasPermission(String node) {
			return true;
		}
	};

	public Server() {
		for (World world : new World[] { new World("world", 64), new World("world_nether", 70), new World("world_the_end", 48) }) {
			worlds.put(world.getName(), world);
		}
	}

	/** The world of exactly this name, or null. */
	public World getWorld(String name) {
		return worlds.get(name);
	}

	public List<World> getWorlds() {
		return new ArrayList<World>(worlds.values());
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(players.values());
	}

	/** The online player of this exact name, or null. */
	public Player getPlayerExact(String name) {
		return players.get(name);
	}

	/** The online player of this name, else the shortest online name that starts with it, ignoring case. */
	public Player getPlayer(String name) {
		String prefix = name.toLowerCase(Locale.ROOT);
		Player found = null;
		for (Player player : players.values()) {
			String candidate = player.getName().toLowerCase(Locale.ROOT);
			if (candidate.equals(prefix)) {
				return player;
			}
			if (candidate.startsWith(prefix) && (found == null || candidate.length() < found.getName().length())) {
				found = player;
			}
		}
		return found;
	}

	/** A new player joins into world at its spawn. */
	public Player join(String name) {
		Player player = new Player(name, getWorld("world").getSpawnLocation());
		players.put(name, player);
		System.out.println(name + " joined the game");
		return player;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/** Registers the command under its name and each alias. */
	public void register(Command command) {
		commands.put(command.getName().toLowerCase(Locale.ROOT), command);
		for (String alias : command.getAliases()) {
			commands.put(alias.toLowerCase(Locale.ROOT), command);
		}
	}

	/** The command of this name or alias, ignoring case, or null. */
	public Command getPluginCommand(String name) {
		return commands.get(name.toLowerCase(Locale.ROOT));
	}

	/** Runs a typed line such as "day world" for the sender; the executor gets the typed word as label, and a false result is answered with the usage. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		Command command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		try {
			boolean handled = command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
			if (!handled) {
				// false says the command was misused; plugin.yml gives no usage line, so the usage is the command itself.
				sender.sendMessage("Usage: /" + words[0]);
			}
			return handled;
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while running /" + words[0]);
			System.out.println("Error in /" + words[0] + ": " + e);
			return false;
		}
	}

	/**
	 * The completions of a partly typed line such as "wt re": the plug-in's own where it runs the
	 * command and offers a list, else the online names that start with the last word.
	 */
	public List<String> tabComplete(CommandSender sender, String line) {
		String[] words = line.split(" ", -1);
		Command command = getPluginCommand(words[0]);
		if (command == null) {
			return new ArrayList<String>();
		}
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		List<String> completions = null;
		if (command.getExecutor() instanceof JavaPlugin) {
			completions = ((JavaPlugin) command.getExecutor()).onTabComplete(sender, command, words[0], args);
		}
		if (completions == null) {
			String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase(Locale.ROOT);
			completions = new ArrayList<String>();
			for (Player player : players.values()) {
				if (player.getName().toLowerCase(Locale.ROOT).startsWith(last)) {
					completions.add(player.getName());
				}
			}
		}
		return completions;
	}
}
