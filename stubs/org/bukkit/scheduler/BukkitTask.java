// Stand-in for Paper's BukkitTask.
package org.bukkit.scheduler;

public class BukkitTask {
    public final Runnable task;
    public final long tick;
    public boolean cancelled;

    public BukkitTask(Runnable task, long tick) { this.task = task; this.tick = tick; }
    public void cancel() { cancelled = true; }
}
