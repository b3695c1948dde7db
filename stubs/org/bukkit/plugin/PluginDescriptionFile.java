// Stand-in for Paper's PluginDescriptionFile.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    final Map<String, Object> yml;

    /**
     * Missing keys give null here; Paper rejects them.
     */
    public PluginDescriptionFile(InputStream in) { yml = new Yaml().load(in); }
    public String getName() { return (String) yml.get("name"); }
    public String getVersion() { return (String) yml.get("version"); }
    public String getMain() { return (String) yml.get("main"); }
    public Map<String, Map<String, Object>> getCommands() { return (Map<String, Map<String, Object>>) yml.get("commands"); }
}
