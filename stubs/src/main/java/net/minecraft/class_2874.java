// Stand-in for Minecraft 1.21.1's net.minecraft.world.dimension.DimensionType (intermediary class_2874): only the members this mod calls.
package net.minecraft;

public record class_2874(boolean comp_642) {
}
