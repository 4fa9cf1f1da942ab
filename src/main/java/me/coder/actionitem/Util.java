/*
 * Parses item ids from configuration text into materials and material data.
 */
package me.coder.actionitem;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class Util {
    /**
     * Accepts 'material' or 'material:data'. For example, 'WOOL:14' gives wool with data 14, while
     * 'WOOL' gets Byte.MIN_VALUE. A value such as 'A:B:C' throws IllegalArgumentException, and
     * data outside -128..127 makes Byte.parseByte throw.
     */
    public static MaterialData parseMaterialData(String id) {
        if (id.contains(":")) {
            final String[] parts = id.split(":");
            if (parts.length != 2) {
                throw new IllegalArgumentException("id must be specified as 'id:data' or 'id'");
            }

            return new MaterialData(Util.parseMaterial(parts[0]), Byte.parseByte(parts[1]));
        } else {
            return new MaterialData(Util.parseMaterial(id), Byte.MIN_VALUE);
        }
    }

    /**
     * A numeric string is looked up by numeric id, and anything else by name through
     * matchMaterial. No match throws IllegalArgumentException.
     */
    public static Material parseMaterial(String str) {
        Material material;

        try {
            material = Material.getMaterial(Integer.parseInt(str));
        } catch (NumberFormatException e) {
            material = Material.matchMaterial(str);
        }

        if (material == null) {
            throw new IllegalArgumentException("Invalid material: '" + str + "'");
        }

        return material;
    }
}
