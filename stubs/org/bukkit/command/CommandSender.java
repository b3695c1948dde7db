// Stand-in for Paper's CommandSender: a message prints as [name] plain text.
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

public class CommandSender implements Audience {
    final String name;

    public CommandSender(String name) { this.name = name; }
    public String getName() { return name; }
    @Override public String toString() { return name; }
    @Override public void sendMessage(Component m) { System.out.println("[" + name + "] " + PlainTextComponentSerializer.plainText().serialize(m)); }
}
