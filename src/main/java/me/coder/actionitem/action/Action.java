/*
 * One effect run on the player who used an item, which can also be written back to configuration.
 */
package me.coder.actionitem.action;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public interface Action {
    void act(Player player);

    void save(ConfigurationSection c);
}
