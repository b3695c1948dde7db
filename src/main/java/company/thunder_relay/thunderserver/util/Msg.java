package company.thunder_relay.thunderserver.util;

import company.thunder_relay.thunderserver.ThunderServer;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

/**
 * Single MiniMessage instance + small helpers for prefixed message parsing.
 *
 * MiniMessage tag cheat-sheet:
 *   <gradient:#A:#B>text</gradient>   gradient
 *   <bold> <italic> <underlined> <strikethrough> <obfuscated> <reset>
 *   <red> <gold> <yellow> <green> <aqua> <blue> <light_purple> <white> <gray> <dark_red> ...
 *   <hover:show_text:'...'>text</hover>
 *   <click:run_command:'/cmd'>text</click>
 */
public final class Msg {

    /** Shared MiniMessage parser. */
    public static final MiniMessage MM = MiniMessage.miniMessage();

    private Msg() {}

    /** Parse a MiniMessage fragment into a Component. */
    public static Component parse(String mini) {
        return MM.deserialize(mini);
    }

    /** Parse and prepend the configured prefix. */
    public static Component of(ThunderServer plugin, String body) {
        // The prefix is read from config on every call, so a reloaded value applies to the next
        // message. The default is used only when the key is absent.
        String prefix = plugin.getConfig().getString(
                "messages.prefix",
                "<gradient:#FFE066:#FF8C00><bold>⚡ ThunderServer</bold></gradient> <dark_gray>»</dark_gray> ");
        // Prefix and body are joined before parsing, so a tag left open in the prefix would also
        // style the body.
        return MM.deserialize(prefix + body);
    }

    /** Convenience: success-style message (green). */
    public static Component success(ThunderServer plugin, String body) {
        // Tags inside the body still apply within the green wrapper.
        return of(plugin, "<green>" + body + "</green>");
    }

    /** Convenience: error-style message (red). */
    public static Component error(ThunderServer plugin, String body) {
        return of(plugin, "<red>" + body + "</red>");
    }

    /** Convenience: info-style message (yellow). */
    public static Component info(ThunderServer plugin, String body) {
        return of(plugin, "<yellow>" + body + "</yellow>");
    }
}
