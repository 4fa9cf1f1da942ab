// Stand-in for the Bukkit server API (see README): only what ActionItem calls.
package org.bukkit.event;

/**
 * Every event here can be cancelled.
 */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return this.cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
