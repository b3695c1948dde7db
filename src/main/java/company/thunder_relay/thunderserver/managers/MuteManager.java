/*
 * Tracks mutes by UUID in the inherited times map, as an absolute expiry in epoch milliseconds or
 * -1 for permanent. A UUID counts as muted while remainingMillis is nonzero.
 */
package company.thunder_relay.thunderserver.managers;

import company.thunder_relay.thunderserver.ThunderServer;

import java.util.UUID;

public final class MuteManager extends TimeStore {

    public MuteManager(ThunderServer plugin) {
        super(plugin, "mutes.yml");
        // Drops entries loaded from the file whose expiry has already passed.
        times.keySet().removeIf(uuid -> !isMuted(uuid));
    }

    /** duration < 0 => permanent (until unmute). */
    public void mute(UUID uuid, long durationMillis) {
        times.put(uuid, durationMillis < 0 ? -1L : System.currentTimeMillis() + durationMillis);
    }

    public boolean unmute(UUID uuid) {
        boolean muted = isMuted(uuid);
        times.remove(uuid);
        return muted;
    }

    public boolean isMuted(UUID uuid) {
        return remainingMillis(uuid) != 0;
    }

    /** @return ms left, -1 when permanent, 0 when not muted. */
    public long remainingMillis(UUID uuid) {
        long until = times.getOrDefault(uuid, 0L);
        // Example: an expiry at T+60000 read at T+45000 gives 15000; once that expiry passes,
        // Math.max yields 0.
        return until < 0 ? -1 : Math.max(0, until - System.currentTimeMillis());
    }
}
