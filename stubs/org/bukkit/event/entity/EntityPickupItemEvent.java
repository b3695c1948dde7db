// Stand-in for Paper's EntityPickupItemEvent.
package org.bukkit.event.entity;

public class EntityPickupItemEvent extends org.bukkit.event.Event {
    public Object getEntity() { return getPlayer(); }
}
