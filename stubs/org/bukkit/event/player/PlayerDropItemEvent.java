// Stand-in for Paper's PlayerDropItemEvent.
package org.bukkit.event.player;

public class PlayerDropItemEvent extends org.bukkit.event.Event {}
