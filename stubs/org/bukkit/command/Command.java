// Stand-in for Paper's Command.
package org.bukkit.command;

public class Command {}
