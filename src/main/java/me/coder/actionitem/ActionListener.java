package me.coder.actionitem;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Receives item uses from PlayerListener. Main is the implementation here.
 */
public interface ActionListener {
    /**
     * @param who         Player
     * @param with        Item he used
     * @param playerAction Action
     * @return Whether the event should be canceled
     */
    boolean onAction(Player who, ItemStack with, PlayerAction playerAction);
}
