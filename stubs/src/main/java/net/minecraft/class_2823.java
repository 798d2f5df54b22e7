// Stand-in for Minecraft 1.21.1's net.minecraft.world.chunk.ChunkProvider (intermediary class_2823): only the members this mod calls.
package net.minecraft;

public interface class_2823 {
}
