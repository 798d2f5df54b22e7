// Stand-in for Minecraft 1.21.1's net.minecraft.world.gen.chunk.ChunkGenerator (intermediary class_2794): only the members this mod calls.
package net.minecraft;

public class class_2794 {
}
