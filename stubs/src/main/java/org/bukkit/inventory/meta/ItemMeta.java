// Stand-in for the Bukkit server API (see README): only what ActionItem calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * Lines are added to the lore through getLore.
 */
public class ItemMeta {
    private final List<String> lore = new ArrayList<>();
    private String displayName;

    public boolean hasDisplayName() {
        return this.displayName != null;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean hasLore() {
        return !this.lore.isEmpty();
    }

    public List<String> getLore() {
        return this.lore;
    }
}
