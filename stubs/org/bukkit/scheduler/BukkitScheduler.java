// Stand-in for the Minecraft server's Bukkit API (see README): counts ticks, 20 to the second, and runs the tasks due; never inside the call that schedules.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final List<BukkitTask> tasks = new ArrayList<>();
	private long tick;

	/** A period below 1 runs the task once. */
	public BukkitTask schedule(Runnable runnable, long delay, long period) {
		BukkitTask task = new BukkitTask(runnable, tick + Math.max(1, delay), period);
		tasks.add(task);
		return task;
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable runnable, long delay) {
		return schedule(runnable, delay, 0).id;
	}

	public void tick() {
		tick++;
		for (BukkitTask task : new ArrayList<>(tasks)) {
			if (task.cancelled || task.due > tick) {
				continue;
			}
			if (task.period < 1) {
				task.cancel();
			}
			task.due += task.period;
			try {
				task.runnable.run();
			} catch (RuntimeException err) {
				Server.print("[error] A task threw " + err);
				err.printStackTrace();
			}
		}
		tasks.removeIf(task -> task.cancelled);
	}
}
