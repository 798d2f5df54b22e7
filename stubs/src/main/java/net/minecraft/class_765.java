// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.LightmapTextureManager (intermediary class_765): only the members this mod calls.
package net.minecraft;

public class class_765 {
}
