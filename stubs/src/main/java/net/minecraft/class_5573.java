// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.SectionedEntityCache (intermediary class_5573): only the members this mod calls.
package net.minecraft;

public class class_5573<T extends class_5568> {
    public java.util.stream.Stream method_31782(long arg0) { return null; }
}
