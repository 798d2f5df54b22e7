// Stand-in for Minecraft 1.21.1's net.minecraft.world.chunk.ChunkSection (intermediary class_2826): only the members this mod calls.
package net.minecraft;

public class class_2826 {
}
