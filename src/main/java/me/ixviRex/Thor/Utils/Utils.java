/*
 * Static helpers and shared state for the Thor plugin. They check permissions, run configured
 * commands as a player or as the console, strike lightning with an optional explosion taken from
 * the plugin config, and print a three-page help menu. The static cooldown map and hammer name
 * lists are public and mutable, so every class that uses Utils shares one copy of them.
 */
package me.ixviRex.Thor.Utils;

import me.ixviRex.Thor.Thor;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class Utils {
	public static final ChatColor y = ChatColor.YELLOW;
	public static final ChatColor r = ChatColor.RED;
	// Player name to the time in milliseconds when the command cooldown ends
	public static final HashMap<String, Long> cmdCooldowns = new HashMap<String, Long>();
	public static final ArrayList<String> enabledHammers = new ArrayList<String>();
	public static final ArrayList<String> enabledPainHammers = new ArrayList<String>();

	/**
	 * Delegates to Thor.getPrefix, so callers can get the prefix through Utils without referencing
	 * Thor.
	 */
	public static String getPrefix(boolean chat) {
		return Thor.getPrefix(chat);
	}

	// Check permission
	public static boolean hasPermission(Player player, String node) {
		// On denial the player is told here, so callers only need to stop when this returns false.
		if (player.hasPermission(node)) {
			return true;
		} else {
			player.sendMessage(Thor.getPrefix(true) + "You do not have permission do that!");
			return false;
		}
	}

	// Parse Command
	public static void parseCMD(Player player, String command) {
		// Every PLAYERNAME token is replaced before the prefix check, so substitution applies to
		// both player and console commands.
		command = command.replaceAll("PLAYERNAME", player.getName());
		// Determine Player/Console
		if (command.startsWith("P: ")) {
			// startsWith was already checked, so replaceFirst strips exactly the leading prefix;
			// for example, "P: spawn PLAYERNAME" becomes "spawn Steve", dispatched as the player
			// with the player's permissions.
			command = command.replaceFirst("P: ", "");
			Bukkit.dispatchCommand(player, command);
		} else {
			// Without the prefix the console runs the command, so the player's own permissions do
			// not limit it.
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
		}
	}

	// Thor striking
	public static void thorStrike(World world, Location loc, boolean painful) {
		// If we're damaging
		if (painful) {
			// strikeLightning causes real lightning damage, while strikeLightningEffect below only
			// shows the visual.
			world.strikeLightning(loc);
			// If not
		} else {
			world.strikeLightningEffect(loc);
		}
		// If we're blowing up
		if (Thor.getThorConfig().lightningExplosions()) {
			// The explosion depends only on the config, not on painful, so even a non-damaging
			// strike can destroy blocks and hurt entities when explosions are enabled.
			world.createExplosion(loc, Thor.getThorConfig().lightningExplosionRadius());
		}
	}

	// Help page
	public static void thorHelp(Player player, int pageNum) {
		// Only pages 2 and 3 get their own text; any other value, including 0, negatives and
		// numbers above 3, shows page 1.
		ChatColor primaryColor = Thor.getPrimaryColor();
		ChatColor secondaryColor = Thor.getSecondaryColor();
		// Determine which page we're displaying
		if (pageNum > 1 && pageNum <= 3) {
			// PAGE 2
			if (pageNum == 2) {
				player.sendMessage(primaryColor + "------------------- [ Thor" + secondaryColor + " Help <2/3> " + primaryColor
						+ "] ----------------");
				player.sendMessage(secondaryColor + "Everthing in " + primaryColor + "<>" + secondaryColor + " is required. Everthing in " + primaryColor
						+ "[]" + secondaryColor + " is optional.");
				player.sendMessage(primaryColor + "/thor destroy" + secondaryColor + " - Strikes you without damage");
				player.sendMessage(primaryColor + "/thor destroy -d" + secondaryColor + " - Strikes you with damage");
				player.sendMessage(primaryColor + "/thor destroy -l" + secondaryColor + " - Strikes where you are looking without damage");
				player.sendMessage(primaryColor + "/thor destroy -d -l" + secondaryColor + " OR " + primaryColor + "/thor destroy -l -d");
				player.sendMessage(secondaryColor + "- Strikes where you are looking with damage");
				player.sendMessage(primaryColor + "/thor destroy -p <player>" + secondaryColor + " - Strikes a player without damage");
				player.sendMessage(primaryColor + "/thor destroy -d -p <player>" + secondaryColor + " - Strikes a player with damage");
			} else if (pageNum == 3) {
				player.sendMessage(primaryColor + "------------------- [ Thor" + secondaryColor + " Help <3/3> " + primaryColor
						+ "] ----------------");
				player.sendMessage(secondaryColor + "Everthing in " + primaryColor + "<>" + secondaryColor + " is required. Everthing in " + primaryColor
						+ "[]" + secondaryColor + " is optional.");
				player.sendMessage(primaryColor + "/thor's hammer" + secondaryColor + " - Use of Thor's hammer without damage");
				player.sendMessage(primaryColor + "/thor's hammer -d" + secondaryColor + " - Use of Thor's hammer with damage");
				player.sendMessage(primaryColor + "/thor ragequit" + secondaryColor + " - Ragequit, Thor style!");
			}
		} else {
			// Any other page number results in page 1 of Help Menu
			player.sendMessage(primaryColor + "------------------- [ Thor" + secondaryColor + " Help <1/3> " + primaryColor + "] ----------------");
			player.sendMessage(secondaryColor + "Everthing in " + primaryColor + "<>" + secondaryColor + " is required. Everthing in " + primaryColor + "[]"
					+ secondaryColor + " is optional.");
			player.sendMessage(primaryColor + "/thor help [page #]" + secondaryColor + " - Flips through help menus");
			player.sendMessage(primaryColor + "/thor reload" + secondaryColor + " - Reloads the config.yml");
		}
	}
}
