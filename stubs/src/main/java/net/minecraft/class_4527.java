// Stand-in for Minecraft 1.21.1's net.minecraft.server.command.TestCommand (intermediary class_4527): only the members this mod calls.
package net.minecraft;

public class class_4527 {
    public int method_56267(class_4517 arg0) { return 0; }
}
