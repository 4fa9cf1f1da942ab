/*
 * Matches items by material and, when a data value was given, by durability as well.
 */
package me.coder.actionitem.actionmatcher;

import me.coder.actionitem.PlayerAction;
import me.coder.actionitem.Util;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;

public class IdActionMatcher implements ActionMatcher {
    private final MaterialData material;
    private final boolean hasData;

    public IdActionMatcher(String id) {
        this.material = Util.parseMaterialData(id);
        // -128 marks an id given without a data value
        this.hasData = this.material.getData() != Byte.MIN_VALUE;
    }

    /**
     * When built from MaterialData, the data value is always checked.
     */
    public IdActionMatcher(MaterialData data) {
        this.material = data;
        this.hasData = true;
    }

    @Override
    public boolean matches(Player player, ItemStack itemStack, PlayerAction playerAction) {
        // For example, id 'WOOL:14' needs type WOOL and durability 14, while 'WOOL' accepts any
        // durability.
        return itemStack.getType() == this.material.getItemType() &&
                (!this.hasData || itemStack.getDurability() == this.material.getData());
    }

    @Override
    public void save(ConfigurationSection c) {
        // Writes the material name, plus ':data' only when data is checked, giving WOOL:14 or
        // WOOL. Util.parseMaterial reads that name back.
        c.set("id", this.material.getItemType().toString() + (this.hasData ? (":" + this.material.getData()) : ""));
    }
}
