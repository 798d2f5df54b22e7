// Stand-in for Minecraft 1.21.1's net.minecraft.world.biome.source.BiomeAccess (intermediary class_4543): only the members this mod calls.
package net.minecraft;

public class class_4543 {
}
