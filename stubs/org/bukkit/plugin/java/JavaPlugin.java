// Stand-in for the Minecraft server's Bukkit API (see README): the base of a plugin's main class; the server hands it its name and data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.generator.ChunkGenerator;

public class JavaPlugin {

	private String name;
	private File dataFolder;

	public final void init(String name, File dataFolder) {
		this.name = name;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public Command getCommand(String name) {
		return getServer().getCommand(name);
	}

	public ChunkGenerator getDefaultWorldGenerator(String worldName, String id) {
		return null;
	}
}
