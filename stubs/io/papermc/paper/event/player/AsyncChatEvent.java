// Stand-in for Paper's AsyncChatEvent.
package io.papermc.paper.event.player;

import java.util.Set;
import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;

public class AsyncChatEvent extends org.bukkit.event.Event {
    final Component message;
    final Set<Audience> viewers;

    public AsyncChatEvent(Component message, Set<Audience> viewers) { this.message = message; this.viewers = viewers; }
    public Component message() { return message; }
    public Set<Audience> viewers() { return viewers; }
}
