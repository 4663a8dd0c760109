// Stand-in for the Minecraft server's Bukkit API (see README): a command of plugin.yml, with its executor and completer.
package org.bukkit.command;

/**
 * This stub keeps the executor and completer on Command itself, whereas Bukkit keeps them on
 * PluginCommand.
 */
public class Command {

	private final String name;
	private CommandExecutor executor;
	private TabCompleter completer;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	public TabCompleter getTabCompleter() {
		return completer;
	}
}
