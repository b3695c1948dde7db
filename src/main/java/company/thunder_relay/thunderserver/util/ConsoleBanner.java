/*
 * Prints a framed startup or shutdown banner to the plugin's component logger, one log line per
 * row. Each row is built as a MiniMessage string and parsed by Msg.parse. Padding is worked out
 * from a plain-text copy of the row's content, because markup tags take up no columns. The print
 * methods log top, then the content rows, then bottom, and that order is what closes the frame.
 */
package company.thunder_relay.thunderserver.util;

import company.thunder_relay.thunderserver.ThunderServer;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.logger.slf4j.ComponentLogger;

/**
 * Decorative startup/shutdown box printed to the console via the SLF4J logger.
 * Inner content width is fixed at {@link #WIDTH} visual columns.
 */
public final class ConsoleBanner {

    /**
     * Number of columns between the two vertical borders; every row must fill exactly this many,
     * or its right border goes out of line.
     */
    private static final int WIDTH = 56;
    /**
     * Tag name wrapped around every border piece as <gold>…</gold>.
     */
    private static final String BORDER = "gold";

    private ConsoleBanner() {}

    public static void printEnabled(ThunderServer plugin) {
        ComponentLogger log = plugin.getComponentLogger();
        String ver = plugin.getPluginMeta().getVersion();

        log.info(top());
        log.info(blank());
        // The plain argument must match the visible text of the coloured one exactly, since only
        // the plain text is measured.
        log.info(centered("<gradient:#FFE066:#FF8C00><bold>* THUNDER SERVER *</bold></gradient>",
                          "* THUNDER SERVER *"));
        String sub = "v" + ver + " - Utilities for Paper 26.2+";
        log.info(centered("<gray>" + sub + "</gray>", sub));
        log.info(blank());
        log.info(left("<green>+</green> <white>Commands registered</white>",
                      "+ Commands registered"));
        log.info(left("<green>+</green> <white>Welcome, mute, vanish, RTP ready</white>",
                      "+ Welcome, mute, vanish, RTP ready"));
        log.info(blank());
        log.info(centered("<dark_gray><italic>Developed by Example-Labs.example</italic></dark_gray>",
                          "Developed by Example-Labs.example"));
        log.info(blank());
        log.info(bottom());
    }

    public static void printDisabled(ThunderServer plugin) {
        ComponentLogger log = plugin.getComponentLogger();
        log.info(top());
        log.info(blank());
        log.info(centered("<gradient:#FFE066:#FF8C00><bold>* THUNDER SERVER *</bold></gradient>",
                          "* THUNDER SERVER *"));
        log.info(centered("<red>Shutting down.</red>", "Shutting down."));
        log.info(blank());
        log.info(bottom());
    }

    // ------------------------------------------------------- helpers

    /** Visual width in monospace columns; counts UTF-16 chars. */
    private static int visualWidth(String plain) {
        // Counts UTF-16 units, so any character that shows wider or narrower than one column
        // shifts that row's right border.
        return plain.length();
    }

    private static Component top() {
        return Msg.parse("<" + BORDER + ">╔" + "═".repeat(WIDTH) + "╗</" + BORDER + ">");
    }

    private static Component bottom() {
        return Msg.parse("<" + BORDER + ">╚" + "═".repeat(WIDTH) + "╝</" + BORDER + ">");
    }

    private static Component blank() {
        return Msg.parse("<" + BORDER + ">║</" + BORDER + ">"
                + " ".repeat(WIDTH)
                + "<" + BORDER + ">║</" + BORDER + ">");
    }

    private static Component centered(String colored, String plain) {
        // Clamped at zero so that content longer than WIDTH still renders, though its right border
        // then overflows.
        int pad = Math.max(0, WIDTH - visualWidth(plain));
        int left = pad / 2;
        // Any odd leftover space goes to the right; "Shutting down." (14 chars) gives pad 42,
        // split 21/21.
        int right = pad - left;
        return Msg.parse("<" + BORDER + ">║</" + BORDER + ">"
                + " ".repeat(left)
                + colored
                + " ".repeat(right)
                + "<" + BORDER + ">║</" + BORDER + ">");
    }

    private static Component left(String colored, String plain) {
        int indent = 2;
        // The indent is part of the width; "+ Commands registered" (21 chars) gives pad 33, so 2 +
        // 21 + 33 = 56.
        int pad = Math.max(0, WIDTH - visualWidth(plain) - indent);
        return Msg.parse("<" + BORDER + ">║</" + BORDER + ">"
                + " ".repeat(indent)
                + colored
                + " ".repeat(pad)
                + "<" + BORDER + ">║</" + BORDER + ">");
    }
}
