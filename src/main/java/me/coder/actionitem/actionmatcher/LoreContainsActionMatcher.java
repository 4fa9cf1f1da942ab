/*
 * Matches items whose lore contains every configured piece of text on some line, ignoring case. A
 * single string is treated as a one-entry list.
 */
package me.coder.actionitem.actionmatcher;

import java.util.Arrays;
import java.util.List;

import me.coder.actionitem.PlayerAction;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LoreContainsActionMatcher implements ActionMatcher {
    private final List<String> loreContains;

    public LoreContainsActionMatcher(List<String> loreContains) {
        this.loreContains = loreContains;
    }

    public LoreContainsActionMatcher(String loreContains) {
        this.loreContains = Arrays.asList(loreContains);
    }

    @Override
    public boolean matches(Player player, ItemStack itemStack, PlayerAction playerAction) {
        ItemMeta meta;
        // Items without meta or without lore never match.
        if (itemStack.hasItemMeta() && (meta = itemStack.getItemMeta()).hasLore()) {
            final List<String> lore = meta.getLore();
            // Each required text needs at least one lore line containing it. Finding one moves on
            // to the next required text, and a text found on no line fails the match. For example,
            // required ['fire', 'rare'] against lore ['Fire Sword', 'Rare'] matches, but ['fire',
            // 'epic'] does not.
            loop:
            for (String mustContain : this.loreContains) {
                for (String loreLine : lore) {
                    if (loreLine.toLowerCase().contains(mustContain.toLowerCase())) {
                        continue loop;
                    }
                }

                return false;
            }

            // With an empty required list the loop is skipped, so any item with lore matches.
            return true;
        }

        return false;
    }

    @Override
    public void save(ConfigurationSection c) {
        c.set("loreContains", this.loreContains);
    }
}
