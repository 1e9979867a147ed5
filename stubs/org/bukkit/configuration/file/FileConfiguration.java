// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.List;

/**
 * Missing keys throw or give null here, unlike Bukkit's 0, false or empty list.
 */
public class FileConfiguration extends HashMap<String, Object> {

    public int getInt(String path) {
        return (int) get(path);
    }

    public boolean getBoolean(String path) {
        return (boolean) get(path);
    }

    public List<String> getStringList(String path) {
        return (List<String>) get(path);
    }
}
