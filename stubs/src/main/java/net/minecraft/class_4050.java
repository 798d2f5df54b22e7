// Stand-in for Minecraft 1.21.1's net.minecraft.entity.EntityPose (intermediary class_4050): only the members this mod calls.
package net.minecraft;

public enum class_4050 {
    field_18076;
}
