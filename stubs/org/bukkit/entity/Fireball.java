// Stand-in for Paper's Fireball.
package org.bukkit.entity;

public interface Fireball {}
