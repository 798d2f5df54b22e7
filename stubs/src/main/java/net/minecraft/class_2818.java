// Stand-in for Minecraft 1.21.1's net.minecraft.world.chunk.WorldChunk (intermediary class_2818): only the members this mod calls.
package net.minecraft;

public class class_2818 extends class_2791 {
    public class_1937 field_12858;
}
