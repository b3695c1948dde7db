// Stand-in for Paper's PlayerQuitEvent.
package org.bukkit.event.player;

public class PlayerQuitEvent extends org.bukkit.event.Event {}
