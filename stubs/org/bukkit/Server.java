// Stand-in for the Minecraft server's Bukkit API (see README): the server itself: it loads the plugin from plugin.yml,
// keeps players, worlds and commands, runs commands and tab requests, calls events and counts ticks.
// What a player or the console would see is printed to standard output, colour codes stripped.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final File pluginsFolder;
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, JavaPlugin> plugins = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, World> worlds = new LinkedHashMap<>();

	/** A server whose plugins keep their data folders under folder/plugins, with one empty world. */
	public Server(File folder) {
		pluginsFolder = new File(folder, "plugins");
		worlds.put("world", new World("world", 0, null));
		Bukkit.setServer(this);
	}

	public static void print(String line) {
		System.out.println(ChatColor.stripColor(line));
	}

	/** Reads plugin.yml from the class path, creates the main class it names and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin() throws IOException, ReflectiveOperationException {
		Map<String, Object> description;
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		for (Object command : ((Map<Object, Object>) description.get("commands")).keySet()) {
			commands.put(command.toString(), new Command(command.toString()));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(name, new File(pluginsFolder, name));
		plugins.put(name, plugin);
		print("[" + name + "] Enabling " + name + " v" + description.get("version"));
		plugin.onEnable();
		return plugin;
	}

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public Player getPlayer(String name) {
		// Exact names only, ignoring case; Bukkit's getPlayer also matches by name prefix.
		return players.get(name.toLowerCase());
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(players.values());
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public int broadcastMessage(String message) {
		print("[broadcast] " + message);
		return players.size();
	}

	public Player join(String name, boolean op) {
		World world = worlds.get("world");
		Player player = new Player(name, op, new Location(world, 0.5, 64, 0.5, new Vector(0, 0, 1)));
		players.put(name.toLowerCase(), player);
		world.getEntities().add(player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game.");
		pluginManager.callEvent(event);
		if (event.getJoinMessage() != null) {
			print("[join] " + event.getJoinMessage());
		}
		return player;
	}

	public void quit(Player player) {
		// The player is gone before the quit event here; in Bukkit it is still online during it.
		players.remove(player.getName().toLowerCase());
		player.getWorld().getEntities().remove(player);
		PlayerQuitEvent event = new PlayerQuitEvent(player, ChatColor.YELLOW + player.getName() + " left the game.");
		pluginManager.callEvent(event);
		if (event.getQuitMessage() != null) {
			print("[quit] " + event.getQuitMessage());
		}
	}

	/** Puts the player at the new location and calls the move event; a cancelled move goes back. */
	public void move(Player player, Location to) {
		Location from = player.getLocation();
		player.setLocation(to);
		PlayerMoveEvent event = new PlayerMoveEvent(player, to.clone());
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			player.setLocation(from);
		}
	}

	/** Runs a command line, without its slash, through its command's executor. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		print(sender.getName() + " issued server command: /" + commandLine);
		String[] words = commandLine.trim().split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			// The executor's result is ignored; Bukkit sends the command's usage when it is false.
			command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException err) {
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			err.printStackTrace();
		}
		return true;
	}

	/** Asks the command's completer to complete the last word of a partial line. */
	public List<String> tabComplete(CommandSender sender, String partialLine) {
		String[] words = partialLine.split(" ", -1);
		Command command = commands.get(words[0].toLowerCase());
		// No completer gives an empty list; Bukkit offers online player names instead.
		List<String> completions = command == null || command.getTabCompleter() == null ? new ArrayList<String>()
				: command.getTabCompleter().onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		print("[tab] " + String.join(", ", completions));
		return completions;
	}

	/** Makes a world; generator names a plugin, optionally followed by a colon and an id, as bukkit.yml does. */
	public World createWorld(String name, String generator, long seed) {
		String[] parts = generator.split(":", 2);
		JavaPlugin plugin = plugins.get(parts[0]);
		ChunkGenerator chunkGenerator = plugin == null ? null
				: plugin.getDefaultWorldGenerator(name, parts.length > 1 ? parts[1] : null);
		if (chunkGenerator == null) {
			print("[error] Could not set generator for world '" + name + "': plugin '" + generator + "' gives none");
		}
		World world = new World(name, seed, chunkGenerator);
		worlds.put(name, world);
		print("World " + name + " created" + (chunkGenerator == null ? "" : " with the generator of " + parts[0]));
		return world;
	}

	public void tick() {
		scheduler.tick();
		for (World world : worlds.values()) {
			world.tick();
		}
	}
}
