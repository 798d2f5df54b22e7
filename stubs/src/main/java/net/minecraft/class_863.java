// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.debug.DebugRenderer (intermediary class_863): only the members this mod calls.
package net.minecraft;

public class class_863 {
}
