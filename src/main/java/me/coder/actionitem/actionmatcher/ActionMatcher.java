/*
 * Tests whether one player's use of an item meets a condition, and writes that condition back
 * under its configuration key.
 */
package me.coder.actionitem.actionmatcher;

import me.coder.actionitem.PlayerAction;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface ActionMatcher {
    boolean matches(Player player, ItemStack itemStack, PlayerAction playerAction);

    void save(ConfigurationSection c);
}
