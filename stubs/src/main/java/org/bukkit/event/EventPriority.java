// Stand-in for the Bukkit server API (see README): only what ActionItem calls.
package org.bukkit.event;

/**
 * Handlers run in this order, lowest first.
 */
public enum EventPriority {
    LOW, NORMAL
}
