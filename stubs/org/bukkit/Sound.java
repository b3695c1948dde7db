// Stand-in for Paper's Sound.
package org.bukkit;

public enum Sound { ENTITY_EXPERIENCE_ORB_PICKUP }
