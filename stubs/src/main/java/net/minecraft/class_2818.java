// Stand-in for Minecraft 1.21.1's net.minecraft.world.chunk.WorldChunk (intermediary class_2818): only the members this mod calls.
package net.minecraft;

public class class_2818 extends class_2791 {
    public class_1937 field_12858;
    private final class_1923 pos;

    /** A view of the level's blocks in the chunk at the position (the stand-in level keeps no chunks). */
    public class_2818(final class_1937 world, final class_1923 pos) {
        this.field_12858 = world;
        this.pos = pos;
    }

    @Override
    public class_1923 method_12004() { return this.pos; }
}
