/*
 * Adds the plugin prefix to messages and sends them to the server logger. The static logger and
 * prefix are set only by the constructor, so a Log must be constructed before info or severe is
 * called.
 */
package me.ixviRex.Thor.Utils;

import java.util.logging.Logger;

import me.ixviRex.Thor.Thor;

import org.bukkit.Bukkit;

public class Log {
	
	private static Logger log;
	private static String prefix;
	
	public Log() {
		log = Bukkit.getServer().getLogger();
		prefix = Thor.getPrefix(false);
	}
	
	public void info(String message) {
		log.info(prefix+message);
	}
	
	public void severe(String message) {
		log.severe(prefix+message);
	}

}
