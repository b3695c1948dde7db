package company.thunder_relay.thunderserver.util;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses durations like {@code 30s}, {@code 5m}, {@code 2h}, {@code 1d},
 * or bare numbers (interpreted as seconds).
 */
public final class TimeUtil {

    /**
     * Because matches() is used, the whole trimmed string must be digits, optional spaces and one
     * optional unit letter in either case, so "5 M" is accepted.
     */
    private static final Pattern PATTERN = Pattern.compile("(?i)(\\d+)\\s*([smhd])?");

    private TimeUtil() {}

    /** @return duration in ms, or {@code -1} for invalid input. */
    public static long parseMillis(String input) {
        if (input == null || input.isBlank()) return -1L;
        Matcher m = PATTERN.matcher(input.trim());
        if (!m.matches()) {
            try {
                // Only input the pattern rejects reaches this. Long.parseLong still accepts a
                // leading sign, so "+5" gives 5000.
                return Long.parseLong(input.trim()) * 1000L;
            } catch (NumberFormatException e) {
                return -1L;
            }
        }
        long amount = Long.parseLong(m.group(1));
        String unit = m.group(2);
        if (unit == null) return amount * 1000L;
        return switch (unit.toLowerCase()) {
            // toMillis saturates at Long.MAX_VALUE rather than wrapping.
            case "s" -> TimeUnit.SECONDS.toMillis(amount);
            case "m" -> TimeUnit.MINUTES.toMillis(amount);
            case "h" -> TimeUnit.HOURS.toMillis(amount);
            case "d" -> TimeUnit.DAYS.toMillis(amount);
            // The pattern admits only s, m, h or d, but a switch expression on a String needs a
            // default arm.
            default -> amount * 1000L;
        };
    }

    /** Renders a duration in ms in a compact human form (e.g. {@code 5m}, {@code 2h}). */
    public static String format(long millis) {
        // Negative input, including the -1 from parseMillis, renders as "permanent".
        if (millis < 0) return "permanent";
        // Each step truncates, so 90000 ms prints "1m" and 36 hours prints "1d".
        long sec = millis / 1000L;
        if (sec < 60) return sec + "s";
        long min = sec / 60;
        if (min < 60) return min + "m";
        long hours = min / 60;
        if (hours < 24) return hours + "h";
        return (hours / 24) + "d";
    }
}
