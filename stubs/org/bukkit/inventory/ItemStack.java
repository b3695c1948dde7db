// Stand-in for Paper's ItemStack.
package org.bukkit.inventory;

public class ItemStack {
    final String type;

    public ItemStack(String type) { this.type = type; }
    /**
     * Paper also treats zero amount as empty.
     */
    public boolean isEmpty() { return type.equals("air"); }
    @Override public String toString() { return type; }
}
