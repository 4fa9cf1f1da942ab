// Stand-in for the Bukkit server API (see README): only what ActionItem calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

/**
 * getItemMeta gives the stack's own meta, so a change to it changes the stack.
 */
public class ItemStack {
    private final Material type;
    private final short durability;
    private final ItemMeta meta = new ItemMeta();
    private int amount;

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public Material getType() {
        return this.type;
    }

    public short getDurability() {
        return this.durability;
    }

    public MaterialData getData() {
        return new MaterialData(this.type, (byte) this.durability);
    }

    public int getAmount() {
        return this.amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean hasItemMeta() {
        return this.meta.hasDisplayName() || this.meta.hasLore();
    }

    public ItemMeta getItemMeta() {
        return this.meta;
    }
}
