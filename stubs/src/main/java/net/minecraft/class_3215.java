// Stand-in for Minecraft 1.21.1's net.minecraft.server.world.ServerChunkManager (intermediary class_3215): only the members this mod calls.
package net.minecraft;

public class class_3215 extends class_2802 {
    public class_3193 method_14131(long arg0) { return null; }
}
