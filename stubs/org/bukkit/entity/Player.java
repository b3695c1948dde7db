// Stand-in for Paper's Player.
package org.bukkit.entity;

import java.util.*;
import net.kyori.adventure.text.Component;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Player extends CommandSender {
    final UUID uuid;
    Location location;
    double health = 20;
    int fireTicks;
    boolean allowFlight, glowing;
    float walkSpeed = 0.2f, flySpeed = 0.1f;
    final Inventory inventory = new Inventory(), enderChest = new Inventory();
    Object open;
    final Set<Player> hidden = new HashSet<>();

    public Player(String name, Location at) { super(name); uuid = UUID.nameUUIDFromBytes(name.getBytes()); location = at; }
    public UUID getUniqueId() { return uuid; }
    public boolean isOnline() { return Bukkit.getPlayerExact(getName()) == this; }
    public Component displayName() { return Component.text(getName()); }
    public Location getLocation() { return location; }
    public World getWorld() { return location.getWorld(); }
    public boolean teleport(Location to) { location = to; return true; }
    /**
     * Only stores the value; in Paper, zero health kills the player.
     */
    public void setHealth(double value) { health = value; }
    public void setFireTicks(int ticks) { fireTicks = ticks; }
    public boolean getAllowFlight() { return allowFlight; }
    public void setAllowFlight(boolean on) { allowFlight = on; }
    public boolean isGlowing() { return glowing; }
    public void setGlowing(boolean on) { glowing = on; }
    public void setWalkSpeed(float speed) { walkSpeed = speed; }
    public void setFlySpeed(float speed) { flySpeed = speed; }
    public Inventory getInventory() { return inventory; }
    public Inventory getEnderChest() { return enderChest; }
    public void openInventory(Inventory inv) { open = inv; }
    public void openWorkbench(Location at, boolean force) { open = "craft"; }
    public void openAnvil(Location at, boolean force) { open = "anvil"; }
    public void openGrindstone(Location at, boolean force) { open = "grindstone"; }
    public void hidePlayer(JavaPlugin plugin, Player other) { if (other != this) hidden.add(other); }
    public void showPlayer(JavaPlugin plugin, Player other) { hidden.remove(other); }
    /**
     * Prints a note and returns null; Paper spawns the projectile and returns it.
     */
    public <T> T launchProjectile(Class<? extends T> type) { sendMessage(Component.text("(launches " + type.getSimpleName() + ")")); return null; }
    /**
     * Prints the sound's name instead of playing it.
     */
    public void playSound(Location at, Sound sound, float volume, float pitch) { sendMessage(Component.text("(" + sound + ")")); }
}
