/*
 * Bootstraps the plugin: on enable it stores a static instance, writes the default config, builds
 * one of each manager, registers the event listener and binds each command name to a handler from
 * AllCommands, then prints a console banner. Other classes reach the managers through the static
 * instance and the getters, which return null until onEnable has assigned them. On disable the
 * mute and rtp managers are asked to save before the closing banner is printed.
 */
package company.thunder_relay.thunderserver;

import company.thunder_relay.thunderserver.commands.AllCommands;
import company.thunder_relay.thunderserver.listeners.ServerListeners;
import company.thunder_relay.thunderserver.managers.FreezeManager;
import company.thunder_relay.thunderserver.managers.MuteManager;
import company.thunder_relay.thunderserver.managers.OfflineLocationManager;
import company.thunder_relay.thunderserver.managers.PunishManager;
import company.thunder_relay.thunderserver.managers.RtpManager;
import company.thunder_relay.thunderserver.managers.VanishManager;
import company.thunder_relay.thunderserver.util.ConsoleBanner;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.plugin.java.JavaPlugin;

public final class ThunderServer extends JavaPlugin {

    /**
     * Assigned at the very start of onEnable, so the managers, listener and commands built later
     * in that method can already reach the plugin through getInstance.
     */
    private static ThunderServer instance;

    private MuteManager muteManager;
    private VanishManager vanishManager;
    private FreezeManager freezeManager;
    private RtpManager rtpManager;
    private OfflineLocationManager offlineLocations;
    private PunishManager punishManager;

    public static ThunderServer getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;

        // Runs before anything reads the config, so lookups such as the welcome settings in the
        // listener find the default file on disk.
        saveDefaultConfig();

        this.muteManager = new MuteManager(this);
        this.vanishManager = new VanishManager(this);
        this.freezeManager = new FreezeManager(this);
        this.rtpManager = new RtpManager(this);
        this.offlineLocations = new OfflineLocationManager(this);
        // Built after the freeze manager because it receives that instance; moving this line
        // earlier would hand it null.
        this.punishManager = new PunishManager(this, freezeManager);

        getServer().getPluginManager().registerEvents(new ServerListeners(this), this);

        reg("mute", new AllCommands.MuteCmd(this));
        reg("unmute", new AllCommands.UnmuteCmd(this));
        reg("aura", new AllCommands.AuraCmd(this));
        // These five registrations share one handler class and differ only in the string passed
        // in.
        reg("day", new AllCommands.WeatherTimeCmd(this, "day"));
        reg("night", new AllCommands.WeatherTimeCmd(this, "night"));
        reg("storm", new AllCommands.WeatherTimeCmd(this, "storm"));
        reg("rain", new AllCommands.WeatherTimeCmd(this, "rain"));
        reg("sun", new AllCommands.WeatherTimeCmd(this, "sun"));
        reg("vanish", new AllCommands.VanishCmd(this));
        reg("suicide", new AllCommands.SuicideCmd(this));
        reg("rtp", new AllCommands.RtpCmd(this));
        reg("invsee", new AllCommands.InvseeCmd(this));
        // The ice and unice registrations differ only in this boolean.
        reg("ice", new AllCommands.IceCmd(this, false));
        reg("unice", new AllCommands.IceCmd(this, true));
        reg("fly", new AllCommands.FlyCmd(this));
        reg("enderchest", new AllCommands.EnderchestCmd(this));
        reg("burn", new AllCommands.BurnCmd(this));
        reg("craft", new AllCommands.MenuCmd(this, "craft"));
        reg("anvil", new AllCommands.MenuCmd(this, "anvil"));
        reg("grindstone", new AllCommands.MenuCmd(this, "grindstone"));
        reg("tshelp", new AllCommands.HelpCmd(this));
        reg("fireball", new AllCommands.FireballCmd(this));
        reg("coords", new AllCommands.CoordsCmd(this));
        reg("rules", new AllCommands.RulesCmd(this));
        reg("otp", new AllCommands.OtpCmd(this));
        reg("drop", new AllCommands.DropCmd(this));
        reg("punish", new AllCommands.PunishCmd(this));

        ConsoleBanner.printEnabled(this);
    }

    @Override
    public void onDisable() {
        // A field stays null if onEnable stopped before assigning it, so each save is guarded;
        // only these two managers are saved here.
        if (muteManager != null) {
            muteManager.save();
        }
        if (rtpManager != null) {
            rtpManager.save();
        }
        ConsoleBanner.printDisabled(this);
    }

    /**
     * Looks up the command declared in plugin.yml and attaches the handler as executor, tab
     * completer or both, depending on which interfaces it implements; a handler implementing
     * neither leaves the command unbound. A name missing from plugin.yml only logs a warning and
     * returns, so the remaining registrations still run.
     */
    private void reg(String name, Object handler) {
        PluginCommand cmd = getCommand(name);
        if (cmd == null) {
            getLogger().warning("Missing command in plugin.yml: " + name);
            return;
        }
        if (handler instanceof CommandExecutor exec) {
            cmd.setExecutor(exec);
        }
        if (handler instanceof TabCompleter tab) {
            cmd.setTabCompleter(tab);
        }
    }

    public MuteManager getMuteManager() {
        return muteManager;
    }

    public VanishManager getVanishManager() {
        return vanishManager;
    }

    public FreezeManager getFreezeManager() {
        return freezeManager;
    }

    public RtpManager getRtpManager() {
        return rtpManager;
    }

    public OfflineLocationManager getOfflineLocations() {
        return offlineLocations;
    }

    public PunishManager getPunishManager() {
        return punishManager;
    }
}
