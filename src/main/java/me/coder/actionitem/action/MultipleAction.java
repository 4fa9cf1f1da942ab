/*
 * Runs a group of actions in order as a single action, and saves each of them into the same
 * section.
 */
package me.coder.actionitem.action;

import java.util.Collection;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class MultipleAction implements Action {
    private final Iterable<Action> actions;

    /**
     * The collection is stored as given, not copied, so later changes to it change what runs.
     */
    public MultipleAction(Collection<Action> actions) {
        this.actions = actions;
    }

    @Override
    public void act(Player player) {
        for (Action action : this.actions) {
            action.act(player);
        }
    }

    @Override
    public void save(ConfigurationSection c) {
        for (Action action : this.actions) {
            action.save(c);
        }
    }
}
