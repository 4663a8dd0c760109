/*
 * Handles the /thor command for players by dispatching on the first argument: lightning strikes
 * (destroy), a delayed self-kick (ragequit), paged help, and a reload of config.yml and
 * messages.yml. Each branch first passes a permission check through Utils.hasPermission. Strikes
 * go through Utils.thorStrike, and its boolean picks the painful (-d) or friendly form. A strike
 * lands on the sender, the block they look at, or a named online player. Replies are read from the
 * messages file by key, with the word Thor recoloured and TARGET or PLAYER filled with display
 * names.
 */
package me.ixviRex.Thor;

import me.ixviRex.Thor.Config.Config;
import me.ixviRex.Thor.Config.Messages.Messages;
import me.ixviRex.Thor.Utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ThorCommand implements CommandExecutor {

	/**
	 * Colours and prefix are read from Utils once, when this executor is constructed, and reused
	 * for every reply.
	 */
	ChatColor y = Utils.y;
	ChatColor r = Utils.r;
	String prefix = Utils.getPrefix(true);

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {

		if (cmd.getName().equalsIgnoreCase("thor")) {
			// Console and command-block senders are refused before the cast to Player further
			// down.
			if (!(sender instanceof Player)) {

				sender.sendMessage("[Thor] Thor commands can only be used by a player!");
				return true;
			}
			if (args.length == 0) {

				sender.sendMessage(prefix + "Not enough arguments! Type" + ChatColor.YELLOW
						+ " /thor help" + ChatColor.RED + "!");
				return true;
			}

			final Player player = (Player) sender;
			World world = player.getWorld();
			Location loc = player.getLocation();

			// The cooldown entry is written before any subcommand is matched, so even unknown or
			// denied commands update it. With zero extra seconds, the stored value is just the
			// current time in milliseconds.
			Utils.cmdCooldowns.put(player.getName(), System.currentTimeMillis() + (0 * 1000));

			// The argument count picks the form: a bare destroy strikes the sender friendly, -d
			// makes it painful, -l aims at the looked-at block, and -p NAME or -d -p NAME strike
			// another player.
			if (args[0].equalsIgnoreCase("destroy")) {
				if (args.length == 1) {

					if (!Utils.hasPermission(player, "thor.destroy.friendly.me"))
						return true;

					Utils.thorStrike(world, loc, false);

					// Every occurrence of Thor in the stored message is replaced by a y-coloured
					// copy followed by r, so the text after it is shown in r again.
					player.sendMessage(prefix + Thor.getMessages().getString("Messages.Destroy.Friendly.Me")
							.replace("Thor", y + "Thor" + r));
					return true;
				} else if (args.length == 2) {
					if (args[1].equalsIgnoreCase("-d")) {

						if (!Utils.hasPermission(player, "thor.destroy.painful.me"))
							return true;
						Utils.thorStrike(world, loc, true);
						player.sendMessage(prefix + Thor.getMessages().getString("Messages.Destroy.Painful.Me")
								.replace("Thor", y + "Thor" + r));
						return true;
					} else if (args[1].equalsIgnoreCase("-l")) {

						if (!Utils.hasPermission(player, "thor.destroy.friendly.look"))
							return true;
						// The strike lands on the block the player is looking at, searched up to
						// 50 blocks away.
						Location target = player.getTargetBlock(null, 50).getLocation();
						Utils.thorStrike(world, target, false);
						player.sendMessage(prefix + Thor.getMessages().getString("Messages.Destroy.Friendly.Look")
								.replace("Thor", y + "Thor" + r));
						return true;
					}
				} else if (args.length == 3) {
					// Both orders of -d and -l are accepted; && binds tighter than ||, so each
					// pair of tests is evaluated as a unit.
					if (args[1].equalsIgnoreCase("-d") && args[2].equalsIgnoreCase("-l")
							|| args[1].equalsIgnoreCase("-l") && args[2].equalsIgnoreCase("-d")) {

						if (!Utils.hasPermission(player, "thor.destroy.painful.look"))
							return true;
						Location target = player.getTargetBlock(null, 50).getLocation();
						Utils.thorStrike(world, target, true);
						player.sendMessage(prefix + Thor.getMessages().getString("Messages.Destroy.Painful.Look")
								.replace("Thor", y + "Thor" + r));

						return true;
					} else if (args[1].equalsIgnoreCase("-p")) {

						if (!Utils.hasPermission(player, "thor.destroy.friendly.other"))
							return true;
						// getPlayer gives null when no online player matches the name, which leads
						// to the not-online reply instead of a strike.
						Player target = Bukkit.getServer().getPlayer(args[2]);
						if (target != null) {

							Location targetLoc = target.getLocation();
							Utils.thorStrike(world, targetLoc, false);
							String playerMsg = Thor.getMessages().getString("Messages.Destroy.Friendly.OtherPlayer")
									.replace("Thor", y + "Thor" + r);
							player.sendMessage(prefix
									+ playerMsg.replace("TARGET", target.getDisplayName()));

							String targetMsg = Thor.getMessages().getString("Messages.Destroy.Friendly.OtherTarget")
									.replace("Thor", y + "Thor" + r);
							target.sendMessage(prefix
									+ targetMsg.replace("PLAYER", player.getDisplayName()));
							return true;
						} else {
							player.sendMessage(prefix + y + args[2] + r + " is not online right now!");
							return true;
						}
					}
				}
				// Unmatched 2- and 3-argument forms fall through to the unknown-command reply
				if (args.length == 4) {
					// With four arguments, only -d -p NAME is recognised, and the name is read
					// from args[3].
					if (args[1].equalsIgnoreCase("-d") && args[2].equalsIgnoreCase("-p")) {

						if (!Utils.hasPermission(player, "thor.destroy.painful.other"))
							return true;
						Player target = Bukkit.getServer().getPlayer(args[3]);
						if (target != null) {

							Location targetLoc = target.getLocation();
							Utils.thorStrike(world, targetLoc, true);
							String playerMsg = Thor.getMessages().getString("Messages.Destroy.Painful.OtherPlayer")
									.replace("Thor", y + "Thor" + r);
							player.sendMessage(prefix
									+ playerMsg.replace("TARGET", target.getDisplayName()));

							String targetMsg = Thor.getMessages().getString("Messages.Destroy.Painful.OtherTarget")
									.replace("Thor", y + "Thor" + r);
							target.sendMessage(prefix
									+ targetMsg.replace("PLAYER", player.getDisplayName()));
							return true;
						} else {

							player.sendMessage(prefix + y + args[3] + r + " is not online right now!");
							return true;
						}
					}
				} else {
					player.sendMessage(prefix + " Unknown command. Please type " + y
							+ "/thor help" + r + "!");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("ragequit") && args.length == 1) {

				if (!Utils.hasPermission(player, "thor.ragequit"))
					return true;
				Bukkit.getServer().broadcastMessage(prefix + "Thor ANGRY!");
				// The anonymous Runnable captures the final player. 40 server ticks later (two
				// seconds at the normal 20 ticks per second), it announces the rage quit and kicks
				// the sender.
				Bukkit.getScheduler().scheduleSyncDelayedTask(Thor.p(), new Runnable() {

					@Override
					public void run() {

						Bukkit.getServer().broadcastMessage(prefix + "Thor RAGEQUIT!");
						player.kickPlayer("You rage quited: Thor style!");
					}
				}, 40);
				return true;
			} else if (args[0].equalsIgnoreCase("help")) {
				if (!Utils.hasPermission(player, "thor.help"))
					return true;

				if (args.length == 1) {
					Utils.thorHelp(player, 1);
					return true;
				} else if (args.length == 2) {

					// A page argument that is not a whole number, such as /thor help two, falls
					// back to page 1.
					int pageNum = 1;

					try {

						pageNum = Integer.parseInt(args[1]);
					} catch (Exception err) {

						pageNum = 1;
					}
					Utils.thorHelp(player, pageNum);
					return true;
				}
			} else if (args[0].equalsIgnoreCase("reload") && args.length == 1) {

				if (!Utils.hasPermission(player, "thor.reload"))
					return true;
				Thor.getThorConfig().reload();
				Thor.getMessages().reload();
				player.sendMessage(prefix + "The config.yml and messages.yml files have been reloaded!");
				return true;
			} else {

				player.sendMessage(prefix + " Unknown command. Please type " + y + "/thor help" + r
						+ "!");
				return true;
			}
		}
		// Reached for other command names and for destroy or help forms that no inner branch
		// returns from; Bukkit then sends the command's usage text.
		return false;
	}
}
