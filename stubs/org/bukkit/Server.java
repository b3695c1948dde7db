// Stand-in for Paper's Server, its plugin manager and scheduler, and the host console.
package org.bukkit;

import io.papermc.paper.event.player.AsyncChatEvent;
import java.io.File;
import java.lang.reflect.*;
import java.util.*;
import net.kyori.adventure.text.Component;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class Server {
    final World world = new World();
    final Map<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    final Map<String, PluginCommand> commands = new HashMap<>();
    final List<Listener> listeners = new ArrayList<>();
    public final List<BukkitTask> tasks = new ArrayList<>();
    long tick;

    public Server getPluginManager() { return this; }
    public PluginCommand getPluginCommand(String name) { return commands.get(name); }
    public BukkitTask runTask(JavaPlugin plugin, Runnable task) { return runTaskLater(plugin, task, 0); }
    public BukkitTask runTaskLater(JavaPlugin plugin, Runnable task, long delay) { var t = new BukkitTask(task, tick + delay); tasks.add(t); return t; }

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    /**
     * Unlike a real server, it loads the plugin named in plugin.yml and replays console lines from
     * standard input until "stop" or the end of input, running due tasks after each line; args[0]
     * is the data root.
     */
    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        Server server = Bukkit.server = new Server();
        var d = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
        d.getCommands().forEach((name, c) -> server.commands.put(name, new PluginCommand((String) c.get("usage"))));
        var plugin = (JavaPlugin) Class.forName(d.getMain()).getConstructor().newInstance();
        plugin.description = d;
        plugin.dataFolder = new File(args.length > 0 ? args[0] : "plugins", d.getName());
        plugin.onEnable();
        var in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); server.runDue()) {
            server.play(line, line.split(" "));
        }
        plugin.onDisable();
    }

    void runDue() {
        // Tasks run only between console lines or during a tick command, not on every server tick.
        for (var t : List.copyOf(tasks)) if (t.tick() <= tick && tasks.remove(t)) t.task().run();
    }

    <E extends Event> E fire(E event, Player p) throws Exception {
        event.player = p;
        // Handlers run in registration order, and priority and ignoreCancelled are ignored, unlike
        // Bukkit, which orders handlers by priority and skips cancelled events for ignoreCancelled
        // handlers.
        for (var l : listeners) for (Method m : l.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(l, event);
        }
        return event;
    }

    void play(String line, String[] w) throws Exception {
        if (w[0].matches("join|quit|info|tick")) w = new String[] {w[1], w[0]};
        if (w[1].equals("join")) players.put(w[0], new Player(w[0], new Location(world, 0.5, 65, 0.5)));
        Player p = players.get(w[0]);
        String rest = line.replaceFirst("^\\S+ \\S+ ?", "");
        switch (w[1]) {
            case "tick" -> {
                for (int i = Integer.parseInt(w[0]); i > 0; i--, runDue()) tick++;
            }
            case "join" -> fire(new PlayerJoinEvent(), p);
            case "quit" -> players.remove(fire(new PlayerQuitEvent(), p).getPlayer().getName());
            case "say" -> {
                var e = fire(new AsyncChatEvent(Component.text(rest), new LinkedHashSet<>(players.values())), p);
                if (!e.isCancelled()) e.viewers().forEach(a -> a.sendMessage(Component.text("<" + p.getName() + "> " + rest)));
            }
            case "move" -> {
                var e = fire(new PlayerMoveEvent(p.getLocation(), new Location(world, num(w[2]), num(w[3]), num(w[4]))), p);
                if (!e.isCancelled()) p.teleport(e.getTo());
            }
            case "give" -> p.getInventory().items.add(0, new ItemStack(w[2]));
            case "drop" -> {
                var items = p.getInventory().items;
                if (!items.isEmpty() && !fire(new PlayerDropItemEvent(), p).isCancelled()) world.items.add(items.remove(0));
            }
            case "pickup" -> {
                if (!world.items.isEmpty() && !fire(new EntityPickupItemEvent(), p).isCancelled()) p.getInventory().items.add(world.items.remove(0));
            }
            case "info" -> System.out.println("[info] " + fields(p) + "\n[info] " + fields(world));
            default -> {
                var s = w[0].equals("console") ? new CommandSender("console") : p;
                var c = commands.get(w[1].substring(1));
                if (!c.executor.onCommand(s, c, w[1].substring(1), rest.isEmpty() ? new String[0] : rest.split(" "))) {
                    s.sendMessage(Component.text(c.usage));
                }
            }
        }
    }

    static double num(String s) { return Double.parseDouble(s); }

    static String fields(Object o) throws IllegalAccessException {
        var b = new StringBuilder(o.toString());
        for (Field f : o.getClass().getDeclaredFields()) {
            f.setAccessible(true);
            b.append(' ').append(f.getName()).append('=').append(f.get(o));
        }
        return b.toString();
    }
}
