// Stand-in for Minecraft 1.21.1's net.minecraft.world.chunk.Chunk (intermediary class_2791): only the members this mod calls.
package net.minecraft;

public abstract class class_2791 {
    public class_1923 method_12004() { return null; }
    public class_2680 method_12010(class_2338 arg0, class_2680 arg1, boolean arg2) { return null; }
}
