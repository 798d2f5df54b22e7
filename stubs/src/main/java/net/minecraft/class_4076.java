// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.ChunkSectionPos (intermediary class_4076): only the members this mod calls.
package net.minecraft;

public class class_4076 extends class_2382 {
    public class_4076(final int x, final int y, final int z) {
        super(x, y, z);
    }

    public static class_4076 method_18682(final class_2338 pos) {
        return new class_4076(pos.method_10263() >> 4, pos.method_10264() >> 4, pos.method_10260() >> 4);
    }

    public int method_18674() { return this.method_10263(); }
    public int method_18683() { return this.method_10264(); }
    public int method_18687() { return this.method_10260(); }
}
