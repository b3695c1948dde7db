/*
 * Base for the managers that keep one epoch-millisecond long per player UUID in a concurrent map.
 * The map is loaded from a YAML file in the plugin data folder at construction and written back by
 * save, which rewrites the whole file from the map with UUID strings as keys.
 */
package company.thunder_relay.thunderserver.managers;

import company.thunder_relay.thunderserver.ThunderServer;

import java.io.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.configuration.file.YamlConfiguration;

abstract class TimeStore {

    protected final ThunderServer plugin;
    protected final Map<UUID, Long> times = new ConcurrentHashMap<>();
    private final File file;

    TimeStore(ThunderServer plugin, String fileName) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), fileName);
        YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
        // A key that is not a UUID makes UUID.fromString throw, so the manager fails to construct.
        yml.getKeys(false).forEach(key -> times.put(UUID.fromString(key), yml.getLong(key)));
    }

    public void save() {
        YamlConfiguration yml = new YamlConfiguration();
        times.forEach((uuid, millis) -> yml.set(uuid.toString(), millis));
        try {
            yml.save(file);
        } catch (IOException e) {
            // Wrapping keeps save free of a checked exception for its callers.
            throw new UncheckedIOException(e);
        }
    }
}
