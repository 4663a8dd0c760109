// Stand-in for the Minecraft server's Bukkit API (see README): a task that can schedule and cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	private BukkitTask task;

	public BukkitTask runTaskLater(JavaPlugin plugin, long delay) {
		return task = Bukkit.getScheduler().schedule(this, delay, 0);
	}

	public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
		return task = Bukkit.getScheduler().schedule(this, delay, Math.max(1, period));
	}

	public void cancel() {
		// Unscheduled, this throws NullPointerException; Bukkit throws IllegalStateException.
		task.cancel();
	}
}
