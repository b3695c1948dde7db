// Stand-in for Paper's Bukkit.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
    /**
     * Returns the server, which stands in for the scheduler in these stubs.
     */
    public static Server getScheduler() { return server; }
    public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
    public static Player getPlayerExact(String name) { return server.players.get(name); }
    public static List<World> getWorlds() { return List.of(server.world); }

    public static Player getPlayer(UUID id) {
        return getOnlinePlayers().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }
}
