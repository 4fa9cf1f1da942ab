package me.coder.actionitem;

import me.coder.actionitem.actionmatcher.ActionMatcher;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Holds the configured "action" string and writes it back under the same key. It matches the
 * PlayerAction of that name, ignoring case.
 */
public class PlayerActionMatcher implements ActionMatcher {
    private final String action;

    public PlayerActionMatcher(String action) {
        this.action = action;
    }

    @Override
    public boolean matches(Player player, ItemStack itemStack, PlayerAction playerAction) {
        return this.action.equalsIgnoreCase(playerAction.name());
    }

    @Override
    public void save(ConfigurationSection c) {
        c.set("action", this.action);
    }
}
