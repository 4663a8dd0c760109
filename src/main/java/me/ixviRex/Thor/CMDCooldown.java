package me.ixviRex.Thor;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

/**
 * Tracks one player's cooldown on one command and argument list, counting down once per second
 * until it removes itself.
 */
public class CMDCooldown {

	private final String playerName;
	private final String command;
	private final String[] args;
	private int seconds;

	private final BukkitTask task;

	public CMDCooldown(String playerName, String command, String[] args) {

		this.playerName = playerName;
		// Registers this instance in the shared per-player list before the timer starts, so
		// lookups see it right away.
		List<CMDCooldown> cooldowns = Thor.cmdCooldowns.containsKey(playerName) ? Thor.cmdCooldowns.get(playerName)
				: new ArrayList<>();
		cooldowns.add(this);
		Thor.cmdCooldowns.put(playerName, cooldowns);

		this.command = command;
		this.args = args;
		this.seconds = Thor.getThorConfig().getCooldown(command, args);

		// The first decrement runs one second after the command, so a configured cooldown of 5
		// ends after 5 seconds. A value of 0 or less ends at the first decrement.
		this.task = new BukkitRunnable() {

			@Override
			public void run() {

				seconds--;

				if (seconds <= 0) {

					remove();
				}
			}

		}.runTaskTimer(Thor.p(), 20, 20);
	}

	/**
	 * Returns the base command for this CMDCooldown instance
	 * 
	 * @return CMDCooldown Base command
	 */
	public String getCommand() {

		return command;
	}

	/**
	 * Returns the arguments for this CMDCooldown instance
	 * 
	 * @return CMDCooldown Arguments
	 */
	public String[] getArgs() {

		return args;
	}

	/**
	 * Returns the full command including arguments for this CMDCooldown instance
	 * 
	 * @return CMDCooldown Full Command
	 */
	public String getFullCommand() {

		StringBuilder fullCommand = new StringBuilder("/").append(command);

		for (String arg : args) {

			fullCommand.append(" ").append(arg);
		}

		return fullCommand.toString();
	}

	/**
	 * Returns the number of seconds remaining in this CMDCooldown instance
	 * 
	 * @return CMDCooldown seconds remaining
	 */
	public int getSeconds() {

		return seconds;
	}

	/**
	 * Removes this CMDCooldown instance, canceling the task
	 */
	public void remove() {

		List<CMDCooldown> cooldowns = Thor.cmdCooldowns.containsKey(playerName) ? Thor.cmdCooldowns.get(playerName)
				: null;

		if (cooldowns != null) {

			if (cooldowns.contains(this)) {

				cooldowns.remove(this);
			}
		}

		task.cancel();
	}
}
