// Stand-in for the Minecraft server's Bukkit API (see README): something that happened, which handlers may cancel.
package org.bukkit.event;

/**
 * Any event can be cancelled here, while in Bukkit only Cancellable ones can.
 */
public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
