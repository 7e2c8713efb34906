// Stand-in for the Bukkit API, which no registry here serves: only what the WorldTools plug-ins call.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A YAML file's values by dotted path, falling back to defaults for a missing key. */
public class FileConfiguration {
	private final Map<?, ?> values;
	private final FileConfiguration defaults;

	private FileConfiguration(Map<?, ?> values, FileConfiguration defaults) {
		this.values = values;
		this.defaults = defaults;
	}

	/** Reads the YAML at url; no url, or an empty file, gives no values of its own. */
	public static FileConfiguration load(URL url, FileConfiguration defaults) throws IOException {
		Object root = null;
		if (url != null) {
			try (InputStream in = url.openStream()) {
				root = new Yaml().load(in);
			}
		}
		return new FileConfiguration(root instanceof Map ? (Map<?, ?>) root : Map.of(), defaults);
	}

	public Options options() {
		return new Options();
	}

	/** The value at path when it is true; false when it is missing or anything else. */
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/** The value at path as text, or null when it is missing. */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	private Object get(String path) {
		Object node = values;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node == null && defaults != null ? defaults.get(path) : node;
	}

	public static class Options {
		/** Reads fall back to the defaults either way, and nothing here saves a configuration. */
		public Options copyDefaults(boolean value) {
			return this;
		}
	}
}
