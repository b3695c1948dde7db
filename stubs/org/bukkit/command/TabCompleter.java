// Stand-in for Paper's TabCompleter.
package org.bukkit.command;

public interface TabCompleter {}
