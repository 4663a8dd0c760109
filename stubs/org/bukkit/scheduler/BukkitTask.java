// Stand-in for the Minecraft server's Bukkit API (see README): a scheduled task, due at a tick.
package org.bukkit.scheduler;

public class BukkitTask {

	private static int lastId;

	final int id = ++lastId;
	final Runnable runnable;
	final long period;
	long due;
	boolean cancelled;

	BukkitTask(Runnable runnable, long due, long period) {
		this.runnable = runnable;
		this.due = due;
		this.period = period;
	}

	public void cancel() {
		cancelled = true;
	}
}
