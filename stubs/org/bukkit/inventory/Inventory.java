// Stand-in for Paper's Inventory.
package org.bukkit.inventory;

import java.util.*;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>();

    /**
     * Lists only the stored stacks, with no null slots.
     */
    public ItemStack[] getContents() { return items.toArray(new ItemStack[0]); }
    public void clear() { items.clear(); }
    @Override public String toString() { return items.toString(); }
}
