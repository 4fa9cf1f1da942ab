// Stand-in for the Bukkit server API (see README): only what ActionItem calls.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps the registered handlers in priority order, lowest first.
 */
public class PluginManager {
    private final List<Entry<Listener, Method>> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                this.handlers.add(new SimpleEntry<>(listener, method));
            }
        }
        this.handlers.sort(Comparator.comparing(
                (Entry<Listener, Method> handler) -> handler.getValue().getAnnotation(EventHandler.class).priority()));
    }

    /**
     * Runs every handler whose parameter takes the event. A handler that throws is reported, as a
     * server does, and the others still run.
     */
    public void callEvent(Event event) {
        for (Entry<Listener, Method> handler : this.handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
