/*
 * Tracks frozen players as an expiry time per UUID, with -1 meaning no expiry, and freezes them by
 * setting walk and fly speed to zero. A timed freeze schedules its own unfreeze, and isFrozen also
 * ends a freeze lazily once its time has passed.
 */
package company.thunder_relay.thunderserver.managers;

import company.thunder_relay.thunderserver.ThunderServer;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public final class FreezeManager {

    private final ThunderServer plugin;
    private final Map<UUID, Long> frozenUntil = new ConcurrentHashMap<>();
    private final Map<UUID, BukkitTask> tasks = new ConcurrentHashMap<>();

    public FreezeManager(ThunderServer plugin) {
        this.plugin = plugin;
    }

    /**
     * duration < 0 => permanent (until unfreeze).
     */
    public void freeze(UUID uuid, long durationMillis) {
        // Clears any earlier timer first so it cannot end the new freeze early.
        unfreeze(uuid);
        // A zero duration stores the current time, so the next isFrozen call already treats it as
        // expired.
        long until = durationMillis < 0 ? -1L : System.currentTimeMillis() + durationMillis;
        frozenUntil.put(uuid, until);
        Player p = Bukkit.getPlayer(uuid);
        if (p != null) {
            p.setWalkSpeed(0f);
            p.setFlySpeed(0f);
        }
        if (durationMillis > 0) {
            // Milliseconds become ticks at 50 ms per tick with a floor of one: 3000 ms gives 60
            // ticks, 30 ms gives 1.
            BukkitTask task = Bukkit.getScheduler().runTaskLater(plugin, () -> unfreeze(uuid), Math.max(1L, durationMillis / 50L));
            tasks.put(uuid, task);
        }
    }

    public void unfreeze(UUID uuid) {
        BukkitTask t = tasks.remove(uuid);
        if (t != null) {
            t.cancel();
        }
        Player p = Bukkit.getPlayer(uuid);
        if (p != null) {
            frozenUntil.remove(uuid);
            p.setWalkSpeed(0.2f);
            p.setFlySpeed(0.1f);
        }
    }

    public boolean isFrozen(UUID uuid) {
        Long until = frozenUntil.get(uuid);
        if (until == null) {
            return false;
        }
        if (until < 0) {
            return true;
        }
        if (System.currentTimeMillis() >= until) {
            unfreeze(uuid);
            return false;
        }
        return true;
    }
}
