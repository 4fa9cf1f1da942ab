/*
 * Empties the player's hand after use, so the item is consumed. Saved as onlyOneTime: true.
 */
package me.coder.actionitem.action;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class OneTimeAction implements Action {
    @Override
    public void act(Player player) {
        player.setItemInHand(null);
    }

    @Override
    public void save(ConfigurationSection c) {
        c.set("onlyOneTime", true);
    }
}
