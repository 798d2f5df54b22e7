// Stand-in for Minecraft 1.21.1's net.minecraft.resource.ResourceType (intermediary class_3264): only the members this mod calls.
package net.minecraft;

public enum class_3264 {
    field_14188, field_14190;
}
