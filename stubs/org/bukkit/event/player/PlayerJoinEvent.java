// Stand-in for Paper's PlayerJoinEvent.
package org.bukkit.event.player;

public class PlayerJoinEvent extends org.bukkit.event.Event {}
