package me.coder.actionitem.action;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Takes one item off the held stack. The last one empties the hand, and an empty hand, such as one
 * that onlyOneTime cleared first, stays empty.
 */
public class ReduceOnUse implements Action {
    @Override
    public void act(Player player) {
        final ItemStack item = player.getItemInHand();
        if (item.getAmount() > 1) {
            item.setAmount(item.getAmount() - 1);
        } else {
            player.setItemInHand(null);
        }
    }

    @Override
    public void save(ConfigurationSection c) {
        c.set("reduceOnUse", true);
    }
}
