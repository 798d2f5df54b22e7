// Stand-in for Minecraft 1.21.1's net.minecraft.world.chunk.ChunkStatus (intermediary class_2806): only the members this mod calls.
package net.minecraft;

public class class_2806 {
}
