/*
 * Remembers each player's last saved location under their name, so OtpCmd can find players who are
 * offline. The map is held in memory only, and lookups match names case-sensitively.
 */
package company.thunder_relay.thunderserver.managers;

import company.thunder_relay.thunderserver.ThunderServer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public final class OfflineLocationManager {

    private final Map<String, Location> locations = new ConcurrentHashMap<>();

    public OfflineLocationManager(ThunderServer plugin) {}

    public void saveLocation(Player player) {
        locations.put(player.getName(), player.getLocation());
    }

    public Location getLocation(String name) {
        return locations.get(name);
    }
}
