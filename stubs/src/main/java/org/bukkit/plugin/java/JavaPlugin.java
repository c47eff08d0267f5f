// Stand-in for the server: the base of a plug-in's main class, ready before the subclass's
// field initialisers run. Its data folder is plugins/<name>/; config.yml there, with the jar's
// config.yml as its defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    /** Set by the server just before it makes the plug-in's main class. */
    public static PluginDescriptionFile loading;
    public static File loadingJar;

    private final PluginDescriptionFile description = loading;
    private final File jar = loadingJar;
    private final File config = new File(new File("plugins", description.getName()), "config.yml");
    private FileConfiguration configuration;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Command getCommand(String name) {
        return Bukkit.getServer().commands.get(name.toLowerCase());
    }

    public FileConfiguration getConfig() {
        if (configuration == null) {
            reloadConfig();
        }
        return configuration;
    }

    public void reloadConfig() {
        configuration = YamlConfiguration.loadConfiguration(config);
        try (JarFile file = new JarFile(jar)) {
            ZipEntry defaults = file.getEntry("config.yml");
            if (defaults != null) {
                FileConfiguration bundled = new FileConfiguration();
                bundled.load(file.getInputStream(defaults));
                configuration.setDefaults(bundled);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(config);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
