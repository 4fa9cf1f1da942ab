// Stand-in for the Bukkit server API (see README): only what ActionItem calls.
package org.bukkit.entity;

public interface Entity {
}
