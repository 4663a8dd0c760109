// Stand-in for the Minecraft server's Bukkit API (see README): whoever runs a command.
package org.bukkit.command;

public interface CommandSender {

	String getName();

	void sendMessage(String message);
}
