// Stand-in for Minecraft 1.21.1's net.minecraft.entity.EntityDimensions (intermediary class_4048): only the members this mod calls.
package net.minecraft;

public record class_4048(float width, float height, float eyeHeight, boolean fixed) {
}
