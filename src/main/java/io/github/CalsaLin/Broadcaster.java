/*
 * Periodically sends each online player a randomly picked chat message from the config, with
 * PlaceholderAPI placeholders filled for that player and & color codes translated. Enabling writes
 * the default config if absent and requires PlaceholderAPI. loadPlugin then rereads the settings
 * and starts a repeating timer that calls broadcast. pbreload cancels the plugin's tasks before
 * reloading, and pbtoggle flips the enabled flag that broadcast checks on every run.
 */
package io.github.CalsaLin;

import java.io.File;
import java.util.ArrayList;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Broadcaster extends JavaPlugin implements Listener {

    FileConfiguration config = getConfig();
    public ArrayList<String> chatMessages = new ArrayList<String>();
    long delay;
    boolean enabled;
    int taskID;

    @Override
    public void onEnable(){
        getServer().getPluginManager().registerEvents(this, this);
        this.createConfig();
        // The check runs after the config is written, so a missing PlaceholderAPI still leaves a
        // default config on disk but aborts enabling with an exception.
        if(!Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")){throw new RuntimeException("You have not installed PlaceholderAPI. Please install it and restart the server.");}
        loadPlugin();
    }

    public void loadPlugin(){
        reloadConfig();
        config = getConfig();
        loadMessages();
        // config delay is in seconds; the scheduler counts 20 ticks per second
        delay = (long)getConfig().getInt("delay")*20;
        enabled = getConfig().getBoolean("enabled");
        // Each call schedules another timer, so any caller other than onEnable must cancel the old
        // one first, as pbreload does.
        setTask();
    }

    private void createConfig(){
        try{
            if(!getDataFolder().exists()){
                getDataFolder().mkdirs();
            }
            File file = new File(getDataFolder(),"config.yml");
            if (!file.exists()) {
                getLogger().info("Config.yml not found, creating!");
                saveDefaultConfig();
            } else {
                getLogger().info("Config.yml found, loading!");
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    public void setTask(){
        new BukkitRunnable() {
            @Override
            public void run() {
                broadcast();
            }
        }.runTaskTimer(this, 0, delay);
    }

    public void loadMessages() {
        chatMessages.clear();
        for (String message : getConfig().getStringList("messages")) {
            chatMessages.add(message);
        }
    }

    public void broadcast(){
        if(enabled && !chatMessages.isEmpty()) {
            if (Bukkit.getServer().getOnlinePlayers().size() > 0) {
                for (Player p : Bukkit.getServer().getOnlinePlayers()) {
                    // Each player draws independently, so players may see different messages; with
                    // 3 messages, a random 0.7 gives 2.1, truncated to index 2.
                    int msgNum = (int) (Math.random() * chatMessages.size());
                    String heldMessage = chatMessages.get(msgNum);
                    // An empty config entry is skipped, so that player gets nothing this round.
                    if(!heldMessage.isEmpty()) {
                        String finishedMessage = PlaceholderAPI.setPlaceholders(p, heldMessage);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', finishedMessage));
                    }
                }
            }
        }
    }

    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args){

        if(cmd.getName().equalsIgnoreCase("pbreload")){
            this.getServer().getScheduler().cancelTasks(this);
            loadPlugin();
            s.sendMessage("PlaceholderBroadcast was successfully reloaded.");
            return true;
        }
        if(cmd.getName().equalsIgnoreCase("pbtoggle")){
            // Toggling leaves the timer running and broadcast simply sends nothing while disabled;
            // the next pbreload resets the flag from the config.
            if(enabled){ enabled = false; s.sendMessage("PlaceholderBroadcast is now disabled."); return true; }
            else{ enabled = true; s.sendMessage("PlaceholderBroadcast is now enabled."); return true; }
        }

        return false;
    }
}
