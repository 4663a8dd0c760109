// Stand-in for the Minecraft server's Bukkit API (see README): a configuration read from and saved to a YAML file with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** A missing or unreadable file gives an empty configuration; leading comment lines are its header. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			StringBuilder header = new StringBuilder();
			for (String line : text.split("\n")) {
				if (!line.startsWith("#")) {
					break;
				}
				header.append(header.length() > 0 ? "\n" : "").append(line.replaceFirst("^# ?", ""));
			}
			config.options.header = header.length() > 0 ? header.toString() : null;
			// Malformed YAML throws out of loadConfiguration here, whereas Bukkit logs the error
			// and still returns a configuration.
			Object data = new Yaml().load(text);
			if (data instanceof Map) {
				config.root = withTextKeys((Map<?, ?>) data);
			}
		} catch (IOException err) {
			// no file yet
		}
		return config;
	}

	private static Map<String, Object> withTextKeys(Map<?, ?> map) {
		Map<String, Object> result = new LinkedHashMap<>();
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			result.put(String.valueOf(entry.getKey()), value instanceof Map ? withTextKeys((Map<?, ?>) value) : value);
		}
		return result;
	}

	@Override
	public void save(File file) throws IOException {
		if (options.copyDefaults) {
			for (Map.Entry<String, Object> entry : defaults.entrySet()) {
				if (!isSet(entry.getKey())) {
					set(entry.getKey(), entry.getValue());
				}
			}
		}
		StringBuilder text = new StringBuilder();
		if (options.copyHeader && options.header != null) {
			for (String line : options.header.split("\n")) {
				text.append("# ").append(line).append('\n');
			}
		}
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		text.append(new Yaml(dumper).dump(root));
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}
}
