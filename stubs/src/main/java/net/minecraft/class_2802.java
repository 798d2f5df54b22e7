// Stand-in for Minecraft 1.21.1's net.minecraft.world.chunk.ChunkManager (intermediary class_2802): only the members this mod calls.
package net.minecraft;

public abstract class class_2802 implements class_2823 {
    public class_2818 method_12126(int arg0, int arg1, boolean arg2) { return null; }
    public class_3568 method_12130() { return null; }
}
