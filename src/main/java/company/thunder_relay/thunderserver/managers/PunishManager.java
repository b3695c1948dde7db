/*
 * Punishes a player by freezing them through FreezeManager and, for the same span, storing an
 * in-memory expiry that cannotPickup compares with the clock; an unknown UUID defaults to 0 and
 * never counts.
 */
package company.thunder_relay.thunderserver.managers;

import company.thunder_relay.thunderserver.ThunderServer;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PunishManager {

    private final FreezeManager freezeManager;
    private final Map<UUID, Long> punishedUntil = new ConcurrentHashMap<>();

    public PunishManager(ThunderServer plugin, FreezeManager freezeManager) {
        this.freezeManager = freezeManager;
    }

    public void punish(UUID uuid, long durationMillis) {
        freezeManager.freeze(uuid, durationMillis);
        // Example: 30000 ms at time T stores T+30000, so cannotPickup is true until then.
        punishedUntil.put(uuid, System.currentTimeMillis() + durationMillis);
    }

    public boolean cannotPickup(UUID uuid) {
        return punishedUntil.getOrDefault(uuid, 0L) > System.currentTimeMillis();
    }
}
