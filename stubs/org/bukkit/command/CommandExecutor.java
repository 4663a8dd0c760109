// Stand-in for the Minecraft server's Bukkit API (see README): runs a command.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
