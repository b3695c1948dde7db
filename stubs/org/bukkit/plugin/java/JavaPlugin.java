// Stand-in for Paper's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;
import net.kyori.adventure.text.logger.slf4j.ComponentLogger;
import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
    public PluginDescriptionFile description;
    public File dataFolder;
    YamlConfiguration config;

    public void onEnable() {}
    public void onDisable() {}
    public Server getServer() { return Bukkit.getServer(); }
    public PluginDescriptionFile getDescription() { return description; }
    public PluginDescriptionFile getPluginMeta() { return description; }
    public File getDataFolder() { return dataFolder; }
    public PluginCommand getCommand(String name) { return getServer().getPluginCommand(name); }
    /**
     * Paper's logger also prefixes each message with the plugin name.
     */
    public Logger getLogger() { return Logger.getLogger(description.getName()); }
    public ComponentLogger getComponentLogger() { return ComponentLogger.logger(description.getName()); }

    public YamlConfiguration getConfig() {
        // Unlike Paper, this stub adds no defaults from the jar's config.yml.
        if (config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        return config;
    }

    public void saveDefaultConfig() {
        dataFolder.mkdirs();
        try {
            Files.copy(getClass().getResourceAsStream("/config.yml"), new File(dataFolder, "config.yml").toPath());
        } catch (IOException e) {
            // a config.yml already there stays
        }
    }
}
