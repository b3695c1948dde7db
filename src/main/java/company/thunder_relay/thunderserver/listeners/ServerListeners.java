/*
 * Reacts to player events for the plugin's moderation and social features. Join and quit hand the
 * player to the vanish and offline-location managers, and join can also send configured welcome
 * lines after a short delay. Chat is cancelled for muted players and otherwise scanned for the
 * names of other online players, who get a gold copy with a sound in place of the normal line.
 * Movement is held to the current block while frozen, and pickup and drop are blocked through the
 * punish and vanish managers.
 */
package company.thunder_relay.thunderserver.listeners;

import company.thunder_relay.thunderserver.ThunderServer;
import company.thunder_relay.thunderserver.util.Msg;
import company.thunder_relay.thunderserver.util.TimeUtil;

import io.papermc.paper.event.player.AsyncChatEvent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public final class ServerListeners implements Listener {

    private final ThunderServer plugin;

    public ServerListeners(ThunderServer plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player p = event.getPlayer();
        plugin.getVanishManager().handleJoin(p);
        plugin.getOfflineLocations().saveLocation(p);
        plugin.getFreezeManager().isFrozen(p.getUniqueId()); // Ends an expired freeze.
        if (!plugin.getConfig().getBoolean("welcome.enabled", true)) {
            return;
        }
        // Welcome lines are sent 15 ticks after joining.
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            // The player may have left during the wait, and the task would otherwise read the
            // world of an offline player.
            if (!p.isOnline()) return;
            World w = p.getWorld();
            // World time is reduced to the 24000-tick daily cycle, so 30000 becomes 6000 and is
            // reported as Day, while 13000 is reported as Night.
            long t = w.getTime() % 24000L;
            String time = (t >= 0 && t < 12300) ? "Day" : "Night";
            String weather = w.isThundering() ? "Thunderstorm" : (w.hasStorm() ? "Rain" : "Clear");
            int online = Bukkit.getOnlinePlayers().size();
            List<String> lines = plugin.getConfig().getStringList("welcome.lines");
            for (String line : lines) {
                // Each placeholder is replaced literally in every configured line before Msg.parse
                // builds the component; an empty or absent list sends nothing.
                String out = line.replace("{player}", p.getName()).replace("{time}", time)
                        .replace("{weather}", weather).replace("{online}", String.valueOf(online));
                p.sendMessage(Msg.parse(out));
            }
        }, 15L);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        plugin.getOfflineLocations().saveLocation(event.getPlayer());
        plugin.getVanishManager().handleQuit(event.getPlayer());
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onChat(AsyncChatEvent event) {
        Player sender = event.getPlayer();
        // Cancelling stops delivery to everyone; a negative remaining time is shown as permanent,
        // any other value is formatted by TimeUtil.
        if (plugin.getMuteManager().isMuted(sender.getUniqueId())) {
            event.setCancelled(true);
            long rem = plugin.getMuteManager().remainingMillis(sender.getUniqueId());
            String time = rem < 0 ? "permanent" : TimeUtil.format(rem);
            sender.sendMessage(Msg.error(plugin, "You are muted (" + time + ")."));
            return;
        }

        // Mention highlight: mentioned players get the message in gold with a sound.
        // Detection by word boundary.
        String plain = PlainTextComponentSerializer.plainText().serialize(event.message());
        Set<UUID> mentionedIds = new HashSet<>();
        for (Player other : Bukkit.getOnlinePlayers()) {
            // A sender never counts as mentioning themselves.
            if (other.getUniqueId().equals(sender.getUniqueId())) continue;
            if (containsName(plain, other.getName())) {
                mentionedIds.add(other.getUniqueId());
            }
        }
        if (mentionedIds.isEmpty()) {
            return;
        }

        // Mentioned players are removed from the normal viewers so they don't see the message twice.
        event.viewers().removeIf(a -> a instanceof Player p && mentionedIds.contains(p.getUniqueId()));

        Component senderName = sender.displayName();
        Component goldBody = Component.text(plain, NamedTextColor.GOLD);
        Component line = Component.empty()
                .append(Component.text("<"))
                .append(senderName)
                .append(Component.text("> "))
                .append(goldBody);

        // The chat event may fire off the main server thread, so the sound and message are
        // scheduled onto it; players who left in between are skipped.
        Bukkit.getScheduler().runTask(plugin, () -> {
            for (UUID id : mentionedIds) {
                Player t = Bukkit.getPlayer(id);
                if (t == null || !t.isOnline()) continue;
                t.playSound(t.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0F, 1.0F);
                t.sendMessage(line);
            }
        });
    }

    /**
     * Boundary-aware, case-insensitive mention detection.
     */
    private static boolean containsName(String text, String name) {
        if (text == null || name == null || name.isEmpty()) return false;
        // The name is quoted so its characters match literally, and the lookarounds forbid a word
        // character on either side: for the name Alex, "hi alex!" matches but "alexander" does
        // not. A new pattern is compiled on each call, once per other online player per chat
        // message.
        Pattern p = Pattern.compile("(?i)(?<!\\w)" + Pattern.quote(name) + "(?!\\w)");
        return p.matcher(text).find();
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onMove(PlayerMoveEvent event) {
        if (!plugin.getFreezeManager().isFrozen(event.getPlayer().getUniqueId())) {
            return;
        }
        if (event.getTo() == null) return;
        // Only a change of block coordinate is undone, so turning the head or moving within the
        // same block is still allowed.
        if (event.getFrom().getBlockX() != event.getTo().getBlockX()
                || event.getFrom().getBlockY() != event.getTo().getBlockY()
                || event.getFrom().getBlockZ() != event.getTo().getBlockZ()) {
            event.setTo(event.getFrom());
        }
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onPickup(EntityPickupItemEvent event) {
        if (!(event.getEntity() instanceof Player p)) {
            return;
        }
        // The punishment check runs first; either condition alone cancels the pickup.
        if (plugin.getPunishManager().cannotPickup(p.getUniqueId())) {
            event.setCancelled(true);
            return;
        }
        if (plugin.getVanishManager().isVanished(p.getUniqueId())) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onDrop(PlayerDropItemEvent event) {
        if (plugin.getVanishManager().isVanished(event.getPlayer().getUniqueId())) {
            event.setCancelled(true);
            event.getPlayer().sendMessage(Msg.error(plugin, "You cannot drop items while vanished."));
        }
    }
}
