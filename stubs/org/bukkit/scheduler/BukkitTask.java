// Stand-in for Paper's BukkitTask.
package org.bukkit.scheduler;

public record BukkitTask(Runnable task, long tick) {
    public void cancel() { org.bukkit.Bukkit.getScheduler().tasks.remove(this); }
}
