// Stand-in for Paper's Event: every event here holds its player and cancelled flag.
package org.bukkit.event;

import org.bukkit.entity.Player;

public class Event {
    public Player player;
    boolean cancelled;

    public Player getPlayer() { return player; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
