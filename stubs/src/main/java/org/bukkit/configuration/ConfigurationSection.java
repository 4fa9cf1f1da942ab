// Stand-in for the Bukkit server API (see README): only what ActionItem calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Top-level keys only: a path is a single key.
 */
public class ConfigurationSection {
    protected final Map<String, Object> values = new LinkedHashMap<>();

    public void set(String path, Object value) {
        this.values.put(path, value);
    }

    public boolean contains(String path) {
        return this.values.containsKey(path);
    }

    public boolean isString(String path) {
        return this.values.get(path) instanceof String;
    }

    public boolean isList(String path) {
        return this.values.get(path) instanceof List;
    }

    /**
     * Gives any scalar as text, so an unquoted 1 reads as "1".
     */
    public String getString(String path) {
        final Object value = this.values.get(path);
        return value == null || value instanceof List || value instanceof Map ? null : String.valueOf(value);
    }

    public List<String> getStringList(String path) {
        final List<String> list = new ArrayList<>();
        if (this.isList(path)) {
            for (Object value : (List<?>) this.values.get(path)) {
                list.add(String.valueOf(value));
            }
        }
        return list;
    }

    public boolean getBoolean(String path, boolean def) {
        final Object value = this.values.get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }
}
