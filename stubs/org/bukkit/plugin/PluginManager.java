// Stand-in for the Minecraft server's Bukkit API (see README): registers listeners and calls their handlers.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final List<Listener> listeners = new ArrayList<>();
	private final List<Method> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				listeners.add(listener);
				handlers.add(method);
			}
		}
	}

	/**
	 * Handlers run in registration order with no priority levels, unlike Bukkit, which orders them
	 * by EventPriority.
	 */
	public void callEvent(Event event) {
		for (int i = 0; i < handlers.size(); i++) {
			Method method = handlers.get(i);
			if (method.getParameterTypes()[0] != event.getClass()
					|| event.isCancelled() && method.getAnnotation(EventHandler.class).ignoreCancelled()) {
				continue;
			}
			try {
				method.invoke(listeners.get(i), event);
			} catch (Exception err) {
				Server.print("[error] Could not pass " + event.getClass().getSimpleName() + ": " + err.getCause());
				err.getCause().printStackTrace();
			}
		}
	}
}
