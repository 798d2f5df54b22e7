// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.chunk.ChunkRendererRegionBuilder (intermediary class_6850): only the members this mod calls.
package net.minecraft;

public class class_6850 {
}
