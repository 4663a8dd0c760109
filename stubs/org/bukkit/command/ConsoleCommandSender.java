// Stand-in for the Minecraft server's Bukkit API (see README): the server console as a command sender.
package org.bukkit.command;

import org.bukkit.Server;

public class ConsoleCommandSender implements CommandSender {

	public String getName() {
		return "CONSOLE";
	}

	public void sendMessage(String message) {
		Server.print("[console] " + message);
	}
}
