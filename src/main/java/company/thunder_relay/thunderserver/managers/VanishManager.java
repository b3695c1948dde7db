/*
 * Hides vanished players using an in-memory set of UUIDs. toggle flips membership and hides or
 * shows the player for everyone online. handleJoin hides every vanished online player from a
 * newcomer. handleQuit makes a leaving player visible again, so vanish does not outlast the
 * session.
 */
package company.thunder_relay.thunderserver.managers;

import company.thunder_relay.thunderserver.ThunderServer;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public final class VanishManager {

    private final ThunderServer plugin;
    private final Set<UUID> vanished = ConcurrentHashMap.newKeySet();

    public VanishManager(ThunderServer plugin) {
        this.plugin = plugin;
    }

    public boolean toggle(Player player) {
        // remove returns true if the UUID was present, so on is true only when the player was
        // visible before; for example, a first toggle gives true and a second gives false.
        boolean on = !vanished.remove(player.getUniqueId());
        if (on) vanished.add(player.getUniqueId());
        for (Player other : Bukkit.getOnlinePlayers()) {
            if (on) other.hidePlayer(plugin, player);
            else other.showPlayer(plugin, player);
        }
        return on;
    }

    public void handleJoin(Player joined) {
        for (UUID uuid : vanished) {
            Player p = Bukkit.getPlayer(uuid);
            if (p != null) joined.hidePlayer(plugin, p);
        }
    }

    public void handleQuit(Player player) {
        if (isVanished(player.getUniqueId())) toggle(player);
    }

    public boolean isVanished(UUID uuid) {
        return vanished.contains(uuid);
    }
}
