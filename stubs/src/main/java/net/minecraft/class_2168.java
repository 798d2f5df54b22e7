// Stand-in for Minecraft 1.21.1's net.minecraft.server.command.ServerCommandSource (intermediary class_2168): only the members this mod calls.
package net.minecraft;

public class class_2168 {
}
