// Stand-in for the Minecraft server's Bukkit API (see README): completes a command's arguments.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

	List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args);
}
