// Stand-in for Minecraft 1.21.1's net.minecraft.world.chunk.ChunkCache (intermediary class_1950): only the members this mod calls.
package net.minecraft;

public class class_1950 {
    private final class_1937 world;
    private final class_2338 minPos;
    private final class_2338 maxPos;

    public class_1950(final class_1937 world, final class_2338 minPos, final class_2338 maxPos) {
        this.world = world;
        this.minPos = minPos;
        this.maxPos = maxPos;
    }
}
