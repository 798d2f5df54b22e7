// Stand-in for Minecraft 1.21.1's net.minecraft.world.chunk.ChunkStatusChangeListener (intermediary class_5567): only the members this mod calls.
package net.minecraft;

public interface class_5567 {
}
