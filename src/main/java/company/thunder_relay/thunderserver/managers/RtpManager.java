/*
 * Enforces the random-teleport cooldown: markUsed stores the time of the last use, and
 * remainingMillis adds the configured rtp.cooldown seconds to it.
 */
package company.thunder_relay.thunderserver.managers;

import company.thunder_relay.thunderserver.ThunderServer;

import java.util.UUID;

public final class RtpManager extends TimeStore {

    public RtpManager(ThunderServer plugin) {
        super(plugin, "rtp.yml");
    }

    /** @return ms until the cooldown ends, 0 or less when it has. */
    public long remainingMillis(UUID uuid) {
        long cooldown = plugin.getConfig().getInt("rtp.cooldown") * 1000L;
        // Example: with a cooldown of 60 s and a use at T, asking at T+45000 gives 15000; with no
        // stored use the stored 0 gives a large negative value, so there is no wait.
        return times.getOrDefault(uuid, 0L) + cooldown - System.currentTimeMillis();
    }

    public void markUsed(UUID uuid) {
        times.put(uuid, System.currentTimeMillis());
    }
}
