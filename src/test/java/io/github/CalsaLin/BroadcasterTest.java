/*
 * Drives the plug-in through the stub server: if a first enable without a config file throws, it
 * must have written the default file; the scripted console then runs pbtoggle, an unknown pbstop
 * and stop; finally a rewritten config is reloaded by command and broadcast once, and all console
 * output is compared.
 */
package io.github.CalsaLin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;

public class BroadcasterTest {

    public void testJobs() throws Exception {
        File config = new File("plugins/PlaceholderBroadcast/config.yml");
        config.delete();
        Broadcaster plugin = new Broadcaster();
        try {
            plugin.onEnable();
        } catch (RuntimeException e) {
            assert config.exists();
        }
        System.setIn(new ByteArrayInputStream("pbtoggle\npbstop\nstop\n".getBytes()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // Returns only after the scripted stop line is read.
        Bukkit.main(new String[] {"Alex", "Sam"});
        Files.write(config.toPath(), "delay: 1\nenabled: true\nmessages: [Bye]".getBytes());
        plugin.onCommand(System.out::println, () -> "pbreload", "", null);
        plugin.broadcast();
        assert out.toString("UTF-8").equals("[Alex] \u00a7aHello Alex!\n[Sam] \u00a7aHello Sam!\nPlaceholderBroadcast is now disabled.\n"
                + "Unknown command: pbstop\n"
                + "PlaceholderBroadcast was successfully reloaded.\n[Alex] Bye\n[Sam] Bye\n") : out;
    }
}
