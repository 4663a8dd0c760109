// Stand-in for the Minecraft server's Bukkit API (see README): values by dotted path over nested maps, with defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {

	protected Map<String, Object> root = new LinkedHashMap<>();
	protected final Map<String, Object> defaults = new LinkedHashMap<>();
	protected final Options options = new Options();

	private Object find(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	public Object get(String path) {
		Object value = find(path);
		// Defaults are matched by whole path only, so a map added as a default is not searched for
		// nested keys, unlike Bukkit.
		return value != null ? value : defaults.get(path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public boolean isSet(String path) {
		return find(path) != null;
	}

	/** A null value removes the key. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> node = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = node.get(keys[i]);
			if (!(child instanceof Map)) {
				if (value == null) {
					return;
				}
				child = new LinkedHashMap<String, Object>();
				node.put(keys[i], child);
			}
			node = (Map<String, Object>) child;
		}
		if (value == null) {
			node.remove(keys[keys.length - 1]);
		} else {
			node.put(keys[keys.length - 1], value);
		}
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	/** Writes the header and values, with the defaults of unset paths when copyDefaults is on. */
	public abstract void save(File file) throws IOException;

	public Options options() {
		return options;
	}

	public static class Options {

		String header;
		boolean copyHeader = true;
		boolean copyDefaults;

		public Options header(String header) {
			this.header = header;
			return this;
		}

		public Options copyHeader(boolean copyHeader) {
			this.copyHeader = copyHeader;
			return this;
		}

		public Options copyDefaults(boolean copyDefaults) {
			this.copyDefaults = copyDefaults;
			return this;
		}
	}
}
