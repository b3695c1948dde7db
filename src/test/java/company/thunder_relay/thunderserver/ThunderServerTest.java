package company.thunder_relay.thunderserver;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.*;
import java.nio.file.*;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvFileSource;

/** Rows: console lines after "join A" ("stop" restarts) | texts printed once, "!" never, "@" a line end. */
final class ThunderServerTest {

    @ParameterizedTest
    @CsvFileSource(resources = "/jobs.csv", delimiter = '|')
    void job(String lines, String expected, @TempDir Path dir) throws Exception {
        var out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        // Each ";stop;" piece is a separate server run sharing one temporary data folder, so state
        // saved to files carries across the restart.
        for (String run : lines.split(";stop;")) {
            // Every run begins by joining A, and each ';' becomes a newline, one console line
            // each.
            System.setIn(new ByteArrayInputStream(("join A;" + run).replace(';', '\n').getBytes()));
            Server.main(new String[] {dir.toString()});
        }
        for (String want : expected.replace('@', '\n').split(";")) {
            // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one equals
            // occurrences: "a,b,a" split on "a" gives three pieces, which counts as 2.
            int count = out.toString().split(Pattern.quote(want.replace("!", "")), -1).length - 1;
            assertEquals(want.startsWith("!") ? 0 : 1, count, want + " in " + out);
        }
    }
}
