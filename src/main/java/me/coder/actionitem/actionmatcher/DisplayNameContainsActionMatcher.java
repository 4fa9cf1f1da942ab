/*
 * Matches items whose display name contains the configured text, ignoring case.
 */
package me.coder.actionitem.actionmatcher;

import me.coder.actionitem.PlayerAction;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class DisplayNameContainsActionMatcher implements ActionMatcher {
    private final String displayName;

    public DisplayNameContainsActionMatcher(String displayName) {
        // The text is lowercased once here, so matches only has to lowercase the item's name. This
        // lowercased text is also what save writes.
        this.displayName = displayName.toLowerCase();
    }

    @Override
    public boolean matches(Player player, ItemStack itemStack, PlayerAction playerAction) {
        // Items without meta or without a custom display name never match.
        return itemStack.hasItemMeta() &&
                itemStack.getItemMeta().hasDisplayName() &&
                itemStack.getItemMeta().getDisplayName().toLowerCase().contains(this.displayName);
    }

    @Override
    public void save(ConfigurationSection c) {
        c.set("displayNameContains", this.displayName);
    }
}
