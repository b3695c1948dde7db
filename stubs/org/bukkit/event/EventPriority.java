// Stand-in for Paper's EventPriority: handlers run in this order.
package org.bukkit.event;

public enum EventPriority { NORMAL, HIGH }
