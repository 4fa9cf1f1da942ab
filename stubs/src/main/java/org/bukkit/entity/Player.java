// Stand-in for the Bukkit server API (see README): only what ActionItem calls.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

/**
 * An empty hand reads as an AIR stack, never null.
 */
public class Player implements Entity, CommandSender {
    private final String name;
    private ItemStack itemInHand;

    public Player(String name) {
        this.name = name;
        this.setItemInHand(null);
    }

    @Override
    public String getName() {
        return this.name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + this.name).getBytes(StandardCharsets.UTF_8));
    }

    public String getDisplayName() {
        return this.name;
    }

    public ItemStack getItemInHand() {
        return this.itemInHand;
    }

    public void setItemInHand(ItemStack item) {
        this.itemInHand = item == null ? new ItemStack(Material.AIR, 0, (short) 0) : item;
    }
}
