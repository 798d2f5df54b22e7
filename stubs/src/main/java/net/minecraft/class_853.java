// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.chunk.ChunkRendererRegion (intermediary class_853): only the members this mod calls.
package net.minecraft;

public class class_853 {
    public class_1937 field_4490;
}
