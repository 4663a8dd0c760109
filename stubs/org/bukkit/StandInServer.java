// Stand-in for the Minecraft server's Bukkit API (see README): the start. It sets up the server with a data folder
// (target/server, or the first argument), loads and enables the plugin, then plays the lines typed on
// standard input until it ends.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class StandInServer {

	static final String USAGE = "Lines: join NAME [op] | quit NAME | perm NAME NODE | cmd NAME /COMMAND | console COMMAND"
			+ " | tab NAME /PARTIAL | hold NAME MATERIAL | left NAME | right NAME | move NAME X Y Z | look NAME DX DY DZ"
			+ " | block X Y Z MATERIAL | zombie X Y Z | tick N | world NAME GENERATOR [SEED] | chunk WORLD X Z";
	private static final List<String> PLAYER_LINES = Arrays.asList("quit", "perm", "cmd", "tab", "hold", "left", "right",
			"move", "look");

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args.length > 0 ? args[0] : "target/server"));
		server.loadPlugin();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			Server.print("> " + line);
			try {
				if (!run(server, line)) {
					Server.print(USAGE);
				}
			} catch (IllegalArgumentException | IndexOutOfBoundsException err) {
				Server.print("Cannot read that line: " + err.getMessage() + "\n" + USAGE);
			} catch (RuntimeException err) {
				Server.print("[error] " + err);
			}
		}
	}

	private static double num(String word) {
		return Double.parseDouble(word);
	}

	/** The line from its n-th word on, keeping a trailing space for tab completion. */
	private static String from(String line, int n) {
		return line.trim().split(" +", n + 1)[n].replaceFirst("^/", "") + (line.endsWith(" ") ? " " : "");
	}

	static boolean run(Server server, String line) {
		String[] w = line.trim().split(" +");
		World world = server.getWorld("world");
		switch (w[0]) {
		case "join":
			server.join(w[1], w.length > 2 && w[2].equals("op"));
			return true;
		case "console":
			server.dispatchCommand(server.getConsoleSender(), from(line, 1).trim());
			return true;
		case "block":
			Material type = Material.valueOf(w[4].toUpperCase());
			world.getBlockAt((int) num(w[1]), (int) num(w[2]), (int) num(w[3])).setType(type);
			Server.print("Block at " + w[1] + " " + w[2] + " " + w[3] + " is now " + type);
			return true;
		case "zombie":
			world.spawnEntity(new Location(world, num(w[1]), num(w[2]), num(w[3]), new Vector(0, 0, 1)), EntityType.ZOMBIE);
			return true;
		case "tick":
			for (int i = Integer.parseInt(w[1]); i > 0; i--) {
				server.tick();
			}
			return true;
		case "world":
			server.createWorld(w[1], w[2], w.length > 3 ? Long.parseLong(w[3]) : new Random().nextLong());
			return true;
		case "chunk":
			if (server.getWorld(w[1]) == null) {
				throw new IllegalArgumentException("no world named " + w[1]);
			}
			server.getWorld(w[1]).loadChunk(Integer.parseInt(w[2]), Integer.parseInt(w[3]));
			return true;
		}
		Player player = w.length > 1 ? server.getPlayer(w[1]) : null;
		if (player == null && PLAYER_LINES.contains(w[0]) && w.length > 1) {
			Server.print(w[1] + " is not online");
			return true;
		} else if (player == null) {
			return false;
		}
		Location at = player.getLocation();
		switch (w[0]) {
		case "quit":
			server.quit(player);
			return true;
		case "perm":
			player.addPermission(w[2]);
			return true;
		case "cmd":
			server.dispatchCommand(player, from(line, 2).trim());
			return true;
		case "tab":
			server.tabComplete(player, from(line, 2));
			return true;
		case "hold":
			player.setItemInHand(new ItemStack(Material.valueOf(w[2].toUpperCase())));
			return true;
		case "left":
		case "right":
			server.getPluginManager().callEvent(
					new PlayerInteractEvent(player, w[0].equals("left") ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR));
			return true;
		case "move":
			server.move(player, new Location(at.getWorld(), num(w[2]), num(w[3]), num(w[4]), at.getDirection()));
			return true;
		case "look":
			player.setLocation(new Location(at.getWorld(), at.getX(), at.getY(), at.getZ(), new Vector(num(w[2]), num(w[3]), num(w[4]))));
			return true;
		}
		return false;
	}
}
