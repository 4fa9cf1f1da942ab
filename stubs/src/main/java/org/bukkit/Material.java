// Stand-in for the Bukkit server API (see README): only what ActionItem calls.
package org.bukkit;

/**
 * A handful of materials with their legacy numeric ids.
 */
public enum Material {
    AIR(0), STONE(1), GRASS(2), DIRT(3), WOOL(35), DIAMOND(264), DIAMOND_SWORD(276), STICK(280), PAPER(339),
    BLAZE_ROD(369);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }

    public static Material matchMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equalsIgnoreCase(name)) {
                return material;
            }
        }
        return null;
    }
}
