// Stand-in for Paper's World: flat, the highest block at y 64.
package org.bukkit;

import java.util.*;
import org.bukkit.inventory.ItemStack;

public class World {
    long time;
    boolean storm, thundering;
    public final List<ItemStack> items = new ArrayList<>();

    public String getName() { return "world"; }
    public long getTime() { return time; }
    public void setTime(long value) { time = value; }
    public boolean hasStorm() { return storm; }
    public void setStorm(boolean on) { storm = on; }
    public boolean isThundering() { return thundering; }
    public void setThundering(boolean on) { thundering = on; }
    public int getHighestBlockYAt(int x, int z) { return 64; }
    /**
     * Only appends to items; no entity spawns and the location is ignored.
     */
    public void dropItemNaturally(Location at, ItemStack item) { items.add(item); }
    @Override public String toString() { return getName(); }
}
