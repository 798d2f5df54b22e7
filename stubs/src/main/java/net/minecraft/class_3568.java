// Stand-in for Minecraft 1.21.1's net.minecraft.world.chunk.light.LightingProvider (intermediary class_3568): only the members this mod calls.
package net.minecraft;

public class class_3568 implements class_3565 {
    public class_3568(final class_2823 chunkProvider, final boolean hasBlockLight, final boolean hasSkyLight) {
    }

    public class_3562 method_15562(class_1944 arg0) { return null; }
    public int method_22363(class_2338 arg0, int arg1) { return 0; }
}
