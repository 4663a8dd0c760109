/*
 * Toggles a per-player hammer mode, keyed by name. /thor's hammer switches membership of
 * Utils.enabledHammers, and a two-argument form ending in -d switches Utils.enabledPainHammers.
 * Before toggling, the player is removed from the other set, so this command never leaves a name
 * in both sets. Replies use the Messages.Hammer.Enable and Disable keys, with Thor's recoloured.
 */
package me.ixviRex.Thor;

import me.ixviRex.Thor.Config.Messages.Messages;
import me.ixviRex.Thor.Utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ThorHammerCommand implements CommandExecutor {

	ChatColor y = Utils.y;
	ChatColor r = Utils.r;
	String prefix = Utils.getPrefix(true);

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {

		if (cmd.getName().equalsIgnoreCase("thor's")) {
			if (sender instanceof Player) {

				// Both sets are keyed by player name, so a toggle follows the name rather than
				// this Player object.
				Player player = (Player) sender;
				String playerName = player.getName();

				if (args.length == 0)
					player.sendMessage(prefix + "Not enough arguments! Type" + ChatColor.YELLOW
							+ " /thor help" + ChatColor.RED + "!");
				else if (args.length == 1) {
					if (args[0].equalsIgnoreCase("hammer")) {

						if (args.length == 1) {

							if (!Utils.hasPermission(player, "thor.friendly.hammer"))
								return true;

							// Turning to the friendly hammer first drops any painful one. The
							// enable and disable replies share their keys with the painful mode.
							if (Utils.enabledPainHammers.contains(playerName)) {

								Utils.enabledPainHammers.remove(playerName);
							}

							if (Utils.enabledHammers.contains(playerName)) {

								Utils.enabledHammers.remove(playerName);
								player.sendMessage(prefix + Thor.getMessages().getString("Messages.Hammer.Disable")
										.replace("Thor's", y + "Thor's" + r));
							} else {

								Utils.enabledHammers.add(playerName);
								player.sendMessage(prefix + Thor.getMessages().getString("Messages.Hammer.Enable")
										.replace("Thor's", y + "Thor's" + r));
							}
						} else
							player.sendMessage(prefix + "Unknown command! Type " + y + "/thor help" + r + "!");
					} else
						player.sendMessage(prefix + "Unknown command! Type " + y + "/thor help" + r + "!");
				} else if (args.length == 2) {
					// This form is chosen by args[1] being -d, for example /thor's hammer -d;
					// sending the same form again turns the painful hammer off.
					if (args[1].equalsIgnoreCase("-d")) {

						if (!Utils.hasPermission(player, "thor.painful.hammer"))
							return true;

						if (Utils.enabledHammers.contains(playerName))
							Utils.enabledHammers.remove(playerName);

						if (Utils.enabledPainHammers.contains(playerName)) {

							Utils.enabledPainHammers.remove(playerName);
							player.sendMessage(prefix + Thor.getMessages().getString("Messages.Hammer.Disable")
									.replace("Thor's", y + "Thor's" + r));
						} else {

							Utils.enabledPainHammers.add(playerName);
							player.sendMessage(prefix + Thor.getMessages().getString("Messages.Hammer.Enable")
									.replace("Thor's", y + "Thor's" + r));
						}

					} else
						player.sendMessage(prefix + "Unknown command! Type " + y + "/thor help" + r + "!");
				} else
					player.sendMessage(prefix + "Unknown command! Type " + y + "/thor help" + r + "!");
			} else
				sender.sendMessage("[Thor] Only players can have Thor's Hammer!");
		}
		// true is returned in every case, including other command names, so Bukkit never sends the
		// usage text for this executor.
		return true;
	}
}
