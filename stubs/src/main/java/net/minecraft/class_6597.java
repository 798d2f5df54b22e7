// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.ChunkBuilderMode (intermediary class_6597): only the members this mod calls.
package net.minecraft;

public enum class_6597 {
    ;
}
