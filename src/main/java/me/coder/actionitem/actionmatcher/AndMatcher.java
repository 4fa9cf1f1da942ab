/*
 * Combines matchers so that a use matches only if every one of them does. Saving writes each
 * matcher's key into one shared section.
 */
package me.coder.actionitem.actionmatcher;

import me.coder.actionitem.PlayerAction;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class AndMatcher implements ActionMatcher {
    private final Iterable<ActionMatcher> matchers;

    public AndMatcher(Iterable<ActionMatcher> matchers) {
        this.matchers = matchers;
    }

    @Override
    public boolean matches(Player player, ItemStack itemStack, PlayerAction playerAction) {
        // Stops at the first failing matcher, so later ones are not evaluated. With no matchers
        // the loop is skipped and every use matches.
        for (ActionMatcher matcher : this.matchers) {
            if (!matcher.matches(player, itemStack, playerAction)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void save(ConfigurationSection c) {
        for (ActionMatcher matcher : this.matchers) {
            matcher.save(c);
        }
    }
}
