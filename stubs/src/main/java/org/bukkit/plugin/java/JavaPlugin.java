// Stand-in for the Bukkit API, which no registry here serves: only what the WorldTools plug-ins call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

/** A plug-in, loaded from its jar's plugin.yml; it runs each of its commands until setExecutor says otherwise. */
public abstract class JavaPlugin implements CommandExecutor {
	private final Logger logger = Logger.getAnonymousLogger();
	private Server server;
	private File dataFolder;
	private URLClassLoader loader;
	private FileConfiguration config;

	{
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				System.out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	/**
	 * Reads plugin.yml from the jar or folder, creates its main class with the data folder
	 * plugins/<name>/ and registers its commands and their aliases; the caller enables it.
	 */
	public static JavaPlugin load(Server server, File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		URL description = loader.findResource("plugin.yml");
		if (description == null) {
			throw new IllegalArgumentException(file + " holds no plugin.yml");
		}
		Map<?, ?> yml;
		try (InputStream in = description.openStream()) {
			yml = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = server;
		plugin.dataFolder = new File("plugins", (String) yml.get("name"));
		plugin.loader = loader;
		Map<?, ?> commands = yml.get("commands") instanceof Map ? (Map<?, ?>) yml.get("commands") : Map.of();
		for (Map.Entry<?, ?> command : commands.entrySet()) {
			Object aliases = command.getValue() instanceof Map ? ((Map<?, ?>) command.getValue()).get("aliases") : null;
			List<String> names = aliases instanceof List ? ((List<?>) aliases).stream().map(String::valueOf).toList()
					: aliases == null ? List.of() : List.of(aliases.toString());
			server.register(new Command(command.getKey().toString(), names, plugin));
		}
		return plugin;
	}

	public Logger getLogger() {
		return logger;
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Command getCommand(String name) {
		return server.getPluginCommand(name);
	}

	/** plugins/<name>/config.yml, with the jar's config.yml as defaults; read once until reloadConfig. */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		File file = new File(dataFolder, "config.yml");
		try {
			config = FileConfiguration.load(file.exists() ? file.toURI().toURL() : null, FileConfiguration.load(loader.findResource("config.yml"), null));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Writes the jar's config.yml to the data folder, only when no config.yml is there yet. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		URL bundled = loader.findResource("config.yml");
		if (file.exists() || bundled == null) {
			return;
		}
		dataFolder.mkdirs();
		try (InputStream in = bundled.openStream()) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	/** Null leaves the completion to the server, which offers online player names. */
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		return null;
	}
}
