/*
 * Implements the plugin's commands as records that each carry the plugin and build on three nested
 * interfaces. Cmd gives ok and fail, which send a Msg-formatted reply and return true, so the
 * server shows the usage text only when a command itself returns false. PlayerCmd lets only
 * players reach run. TargetCmd turns "<player> [duration]" into an online Player and a millisecond
 * duration before calling run. Lasting state such as mutes, freezes, punishments, vanish,
 * cooldowns and saved locations stays in managers reached through the plugin.
 */
package company.thunder_relay.thunderserver.commands;

import company.thunder_relay.thunderserver.ThunderServer;
import company.thunder_relay.thunderserver.util.Msg;
import company.thunder_relay.thunderserver.util.TimeUtil;

import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public final class AllCommands {

    private AllCommands() {}

    interface Cmd extends CommandExecutor {
        String ONLY_PLAYERS = "Players only.";

        ThunderServer plugin();

        /**
         * Both helpers return true because the reply already explains the outcome; a false return
         * would make the server add the command's usage line.
         */
        default boolean ok(CommandSender sender, String body) {
            sender.sendMessage(Msg.success(plugin(), body));
            return true;
        }

        default boolean fail(CommandSender sender, String body) {
            sender.sendMessage(Msg.error(plugin(), body));
            return true;
        }
    }

    interface PlayerCmd extends Cmd {
        boolean run(Player player);

        @Override
        default boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            // The pattern match binds a player sender to p; the console and other senders get
            // ONLY_PLAYERS instead.
            return sender instanceof Player p ? run(p) : fail(sender, ONLY_PLAYERS);
        }
    }

    interface TargetCmd extends Cmd {
        boolean run(CommandSender sender, Player target, long millis);

        @Override
        default boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            // With no name at all, false makes the server print the usage text.
            if (args.length < 1) return false;
            Player t = Bukkit.getPlayerExact(args[0]);
            // -1 stands for "no duration given"; a second argument that still yields a negative
            // value is rejected below as invalid.
            long millis = args.length > 1 ? TimeUtil.parseMillis(args[1]) : -1L;
            // The player is checked first, so "/mute Ghost bad" reports the missing player, not
            // the bad duration.
            if (t == null) return fail(sender, "Player not found: " + args[0]);
            // With only a name, run receives millis -1, and mute and freeze pass that on as their
            // duration.
            return args.length > 1 && millis < 0 ? fail(sender, "Invalid duration: " + args[1]) : run(sender, t, millis);
        }
    }

    public record MuteCmd(ThunderServer plugin) implements TargetCmd {
        public boolean run(CommandSender sender, Player target, long millis) {
            // MuteManager turns -1 into a permanent mute and a positive duration into an expiry
            // time.
            plugin.getMuteManager().mute(target.getUniqueId(), millis);
            return ok(sender, target.getName() + " muted (" + TimeUtil.format(millis) + ").");
        }
    }

    public record UnmuteCmd(ThunderServer plugin) implements TargetCmd {
        public boolean run(CommandSender sender, Player target, long millis) {
            // unmute reports whether a mute was active, so a target who is not muted gets an
            // error; any duration argument is ignored.
            if (!plugin.getMuteManager().unmute(target.getUniqueId())) return fail(sender, target.getName() + " is not muted.");
            return ok(sender, target.getName() + " unmuted.");
        }
    }

    public record IceCmd(ThunderServer plugin, boolean thaw) implements TargetCmd {
        public boolean run(CommandSender sender, Player target, long millis) {
            // thaw is set when the record is built, letting one type serve both freeze and
            // unfreeze; only freezing uses the duration.
            if (thaw) plugin.getFreezeManager().unfreeze(target.getUniqueId());
            else plugin.getFreezeManager().freeze(target.getUniqueId(), millis);
            return ok(sender, target.getName() + (thaw ? " thawed." : " frozen (" + TimeUtil.format(millis) + ")."));
        }
    }

    public record PunishCmd(ThunderServer plugin) implements TargetCmd {
        public boolean run(CommandSender sender, Player target, long millis) {
            // Punishment needs a duration: with only a name millis is -1, and false shows the
            // usage text.
            if (millis < 0) return false;
            plugin.getPunishManager().punish(target.getUniqueId(), millis);
            return ok(sender, target.getName() + " punished for " + TimeUtil.format(millis) + ".");
        }
    }

    public record BurnCmd(ThunderServer plugin) implements TargetCmd {
        public boolean run(CommandSender sender, Player target, long millis) {
            // 100 ticks is five seconds at 20 ticks per second; the duration argument is ignored.
            target.setFireTicks(100);
            return ok(sender, target.getName() + " burns.");
        }
    }

    public record InvseeCmd(ThunderServer plugin) implements TargetCmd {
        public boolean run(CommandSender sender, Player target, long millis) {
            // The console cannot view an inventory, so non-player senders are refused here, after
            // the target has been resolved.
            if (!(sender instanceof Player p)) return fail(sender, ONLY_PLAYERS);
            p.openInventory(target.getInventory());
            return true;
        }
    }

    public record VanishCmd(ThunderServer plugin) implements PlayerCmd {
        public boolean run(Player player) {
            // toggle returns true when the player is now hidden, and that picks the reply.
            return ok(player, plugin.getVanishManager().toggle(player) ? "Vanished." : "Visible.");
        }
    }

    public record AuraCmd(ThunderServer plugin) implements PlayerCmd {
        public boolean run(Player player) {
            // The flag is read back after being flipped, so the reply states the new setting.
            player.setGlowing(!player.isGlowing());
            return ok(player, "Aura " + (player.isGlowing() ? "on." : "off."));
        }
    }

    public record FlyCmd(ThunderServer plugin) implements PlayerCmd {
        public boolean run(Player player) {
            player.setAllowFlight(!player.getAllowFlight());
            return ok(player, "Flight " + (player.getAllowFlight() ? "on." : "off."));
        }
    }

    public record WeatherTimeCmd(ThunderServer plugin, String mode) implements Cmd {
        public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            // The console has no world of its own, so it acts on the first world the server lists.
            World w = sender instanceof Player p ? p.getWorld() : Bukkit.getWorlds().get(0);
            // mode is fixed when the record is built: "day" and "night" set the clock, and every
            // other mode changes the weather.
            if (mode.equals("day") || mode.equals("night")) {
                w.setTime(mode.equals("day") ? 1000 : 13000);
            } else {
                // "sun" clears the storm and the thunder, "storm" sets both, and any other weather
                // mode sets a storm without thunder.
                w.setStorm(!mode.equals("sun"));
                w.setThundering(mode.equals("storm"));
            }
            return ok(sender, mode + " in " + w.getName() + ".");
        }
    }

    public record SuicideCmd(ThunderServer plugin) implements PlayerCmd {
        public boolean run(Player player) {
            // Zero health kills the player; no reply is sent.
            player.setHealth(0);
            return true;
        }
    }

    public record RtpCmd(ThunderServer plugin) implements PlayerCmd {
        public boolean run(Player player) {
            // A positive value means the cooldown is still running; zero or less lets the teleport
            // go ahead.
            long left = plugin.getRtpManager().remainingMillis(player.getUniqueId());
            if (left > 0) return fail(player, "Wait " + TimeUtil.format(left) + ".");
            int r = plugin.getConfig().getInt("rtp.radius");
            // Example: radius 500 gives x and z from -500 to 500 inclusive, since the upper bound
            // of nextInt is exclusive.
            int x = ThreadLocalRandom.current().nextInt(-r, r + 1);
            int z = ThreadLocalRandom.current().nextInt(-r, r + 1);
            // One above the highest block puts the feet on the surface rather than inside it.
            int y = player.getWorld().getHighestBlockYAt(x, z) + 1;
            // Adding 0.5 centres the player on the block instead of its corner.
            player.teleport(new Location(player.getWorld(), x + 0.5, y, z + 0.5));
            // The cooldown starts only after a successful jump, so a refused attempt does not
            // restart it.
            plugin.getRtpManager().markUsed(player.getUniqueId());
            return ok(player, "Teleported to " + x + ", " + y + ", " + z + ".");
        }
    }

    public record OtpCmd(ThunderServer plugin) implements Cmd {
        public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            // Only a player can be teleported, so the console is refused before the arguments are
            // read.
            if (!(sender instanceof Player player)) return fail(sender, ONLY_PLAYERS);
            if (args.length < 1) return false;
            Player t = Bukkit.getPlayerExact(args[0]);
            // An online name match wins. Otherwise the last saved location is looked up by the
            // exact name typed, so letter case matters only for offline targets.
            Location to = t != null ? t.getLocation() : plugin.getOfflineLocations().getLocation(args[0]);
            if (to == null) return fail(player, "Never seen: " + args[0]);
            player.teleport(to);
            return ok(player, "Teleported to " + args[0] + ".");
        }
    }

    public record EnderchestCmd(ThunderServer plugin) implements PlayerCmd {
        public boolean run(Player player) {
            player.openInventory(player.getEnderChest());
            return true;
        }
    }

    public record MenuCmd(ThunderServer plugin, String menu) implements PlayerCmd {
        public boolean run(Player player) {
            // Any menu other than "craft" or "anvil" opens a grindstone.
            if (menu.equals("craft")) player.openWorkbench(null, true);
            else if (menu.equals("anvil")) player.openAnvil(null, true);
            else player.openGrindstone(null, true);
            return true;
        }
    }

    public record FireballCmd(ThunderServer plugin) implements PlayerCmd {
        public boolean run(Player player) {
            player.launchProjectile(Fireball.class);
            return true;
        }
    }

    public record CoordsCmd(ThunderServer plugin) implements PlayerCmd {
        public boolean run(Player player) {
            Location l = player.getLocation();
            // Block coordinates round down, so x -0.5 shows as -1.
            String at = l.getWorld().getName() + " " + l.getBlockX() + ", " + l.getBlockY() + ", " + l.getBlockZ();
            player.sendMessage(Msg.info(plugin, at));
            return true;
        }
    }

    public record DropCmd(ThunderServer plugin) implements PlayerCmd {
        public boolean run(Player player) {
            // Null and empty stacks are skipped, so only real items are dropped at the player's
            // position.
            for (ItemStack item : player.getInventory().getContents()) {
                if (item != null && !item.isEmpty()) player.getWorld().dropItemNaturally(player.getLocation(), item);
            }
            // Clearing after the loop removes the stacks that were just dropped, so the player
            // keeps nothing.
            player.getInventory().clear();
            return ok(player, "Dropped all.");
        }
    }

    public record RulesCmd(ThunderServer plugin) implements Cmd {
        public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            // Each line of the rules list is sent through Msg.parse; an empty list sends nothing.
            plugin.getConfig().getStringList("rules").forEach(line -> sender.sendMessage(Msg.parse(line)));
            return true;
        }
    }

    public record HelpCmd(ThunderServer plugin) implements Cmd {
        public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            // Sends one line per command declared in plugin.yml, taken from its description entry.
            plugin.getDescription().getCommands().forEach((name, c) ->
                    sender.sendMessage(Msg.info(plugin, "/" + name + " - " + c.get("description"))));
            return true;
        }
    }
}
