// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    public static Map<String, String> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
    private FileConfiguration config;

    public abstract void onEnable();

    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

    public Bukkit getServer() {
        return Bukkit.getServer();
    }

    public Logger getLogger() {
        return Logger.getGlobal();
    }

    public File getDataFolder() {
        return new File("plugins", description.get("name"));
    }

    /**
     * Null until reloadConfig runs, unlike Bukkit, which loads it on first call.
     */
    public FileConfiguration getConfig() {
        return config;
    }

    public void reloadConfig() {
        try {
            config = new Yaml().loadAs(new String(Files.readAllBytes(new File(getDataFolder(), "config.yml").toPath())), FileConfiguration.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Throws if the file already exists, unlike Bukkit, which leaves it alone.
     */
    public void saveDefaultConfig() throws IOException {
        Files.copy(getClass().getResourceAsStream("/config.yml"), new File(getDataFolder(), "config.yml").toPath());
    }
}
