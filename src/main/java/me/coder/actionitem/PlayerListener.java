/*
 * Translates Bukkit events into item uses and passes them to an ActionListener, cancelling the
 * event when it reports a match. Clicks on air or blocks map to LEFT or RIGHT by button.
 * Right-clicking an entity counts as RIGHT, and a player hitting an entity counts as LEFT. All
 * three handlers run at LOW priority and share the private onInteract, which filters out empty
 * hands.
 */
package me.coder.actionitem;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerListener implements Listener {
    private final ActionListener listener;

    public PlayerListener(ActionListener listener) {
        this.listener = listener;
    }

    @EventHandler(priority = EventPriority.LOW)
    public void onInteract(PlayerInteractEvent event) {
        boolean result = false;

        // Any other action, such as the physical kind from stepping on a pressure plate, falls
        // through and leaves result false.
        switch (event.getAction()) {
            case LEFT_CLICK_AIR:
            case LEFT_CLICK_BLOCK:
                result =  this.onInteract(event.getPlayer(), event.getItem(), PlayerAction.LEFT);
                break;
            case RIGHT_CLICK_AIR:
            case RIGHT_CLICK_BLOCK:
                result =  this.onInteract(event.getPlayer(), event.getItem(), PlayerAction.RIGHT);
                break;
        }

        if (result) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.LOW)
    public void onInteract(PlayerInteractEntityEvent event) {
        // This event carries no item, so the item held in the player's hand is used.
        if (this.onInteract(event.getPlayer(), event.getPlayer().getItemInHand(), PlayerAction.RIGHT)) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.LOW)
    public void onInteract(EntityDamageByEntityEvent event) {
        // Only player damagers count, so damage from arrows or mobs is ignored.
        if (event.getDamager() instanceof Player) {
            if (this.onInteract(((Player) event.getDamager()), ((Player) event.getDamager()).getItemInHand(), PlayerAction.LEFT)) {
                event.setCancelled(true);
            }
        }
    }

    private boolean onInteract(Player who, ItemStack with, PlayerAction playerAction) {
        // With no item or air in hand no rule is tested, and the event is left alone.
        if (with == null || with.getType() == Material.AIR) {
            return false;
        }

        return listener.onAction(who, with, playerAction);
    }
}
