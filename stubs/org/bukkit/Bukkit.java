// Stand-in for the Bukkit server, running one plug-in, and its start.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {

    static Bukkit server = new Bukkit();
    List<Player> players = new ArrayList<Player>();
    List<String> enabledPlugins = new ArrayList<String>();
    List<Runnable> tasks = new ArrayList<Runnable>();

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = (JavaPlugin) Class.forName(JavaPlugin.description.get("main")).newInstance();
        server.enabledPlugins.add("PlaceholderAPI");
        for (String name : args) {
            server.players.add(() -> name);
        }
        plugin.onEnable();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        while (true) {
            server.tasks.forEach(Runnable::run);
            Thread.sleep(50);
            if (!console.ready()) continue;
            String line = console.readLine();
            if (line.equals("stop")) break;
            if (!plugin.onCommand(System.out::println, () -> line, line, new String[0])) {
                System.out.println("Unknown command: " + line);
            }
        }
    }

    public static Bukkit getServer() {
        return server;
    }

    public static Bukkit getPluginManager() {
        return server;
    }

    public Bukkit getScheduler() {
        return this;
    }

    public List<Player> getOnlinePlayers() {
        return players;
    }

    public boolean isPluginEnabled(String name) {
        return enabledPlugins.contains(name);
    }

    /**
     * Does nothing here, unlike Bukkit, which registers the listener's event handlers.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
    }

    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        long[] wait = {delay};
        tasks.add(() -> {
            if (wait[0]-- == 0) {
                wait[0] = period - 1;
                task.run();
            }
        });
    }

    /**
     * Drops every task regardless of plugin, unlike Bukkit, which cancels only that plugin's
     * tasks.
     */
    public void cancelTasks(JavaPlugin plugin) {
        tasks.clear();
    }
}
