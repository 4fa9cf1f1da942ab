/*
 * Matches items whose display name equals the configured text, ignoring case, once color codes are
 * removed from both.
 */
package me.coder.actionitem.actionmatcher;

import me.coder.actionitem.PlayerAction;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class DisplayNameIsActionMatcher implements ActionMatcher {
    private final String displayName;

    public DisplayNameIsActionMatcher(String displayName) {
        // Stripped of colors like the item's name, so a colored value matches too.
        this.displayName = ChatColor.stripColor(displayName);
    }

    @Override
    public boolean matches(Player player, ItemStack itemStack, PlayerAction playerAction) {
        // Items without a custom name never match. For example, a configured 'Magic Wand' matches
        // an item named 'MAGIC WAND' in red.
        return itemStack.hasItemMeta() &&
                itemStack.getItemMeta().hasDisplayName() &&
                ChatColor.stripColor(itemStack.getItemMeta().getDisplayName()).equalsIgnoreCase(this.displayName);
    }

    @Override
    public void save(ConfigurationSection c) {
        // The stripped form is saved, so color codes in the configured value are not written back.
        c.set("displayNameIs", this.displayName);
    }
}
