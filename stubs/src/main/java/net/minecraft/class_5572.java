// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.EntityTrackingSection (intermediary class_5572): only the members this mod calls.
package net.minecraft;

public class class_5572<T extends class_5568> {
    public java.util.stream.Stream method_31766() { return null; }
}
