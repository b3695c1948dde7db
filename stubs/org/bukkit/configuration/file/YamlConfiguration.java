// Stand-in for Paper's YamlConfiguration, on SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    Map<String, Object> root = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration yml = new YamlConfiguration();
        try (Reader in = new FileReader(file)) {
            yml.root = Objects.requireNonNullElse(new Yaml().load(in), yml.root);
        } catch (IOException e) {
            // a missing file reads as empty
        }
        return yml;
    }

    public Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) node = node instanceof Map<?, ?> m ? m.get(key) : null;
        return node;
    }

    /**
     * A dotted key stays one top-level key; Bukkit would nest it in sections.
     */
    public void set(String key, Object value) { root.put(key, value); }
    public String getString(String path, String def) { return get(path) instanceof String s ? s : def; }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }
    public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }
    public long getLong(String path) { return get(path) instanceof Number n ? n.longValue() : 0; }
    public List<String> getStringList(String path) { return get(path) instanceof List<?> l ? (List<String>) l : List.of(); }
    /**
     * Ignores deep; with true, Bukkit also lists nested paths.
     */
    public Set<String> getKeys(boolean deep) { return root.keySet(); }
    public void save(File file) throws IOException { Files.writeString(file.toPath(), new Yaml().dump(root)); }
}
