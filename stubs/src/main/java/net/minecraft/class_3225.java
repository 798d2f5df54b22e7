// Stand-in for Minecraft 1.21.1's net.minecraft.server.network.ServerPlayerInteractionManager (intermediary class_3225): only the members this mod calls.
package net.minecraft;

public class class_3225 {
    public boolean method_14268() { return false; }
}
