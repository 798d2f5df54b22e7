// Stand-in for Minecraft 1.21.1's net.minecraft.server.world.ChunkHolder (intermediary class_3193): only the members this mod calls.
package net.minecraft;

public class class_3193 {
}
