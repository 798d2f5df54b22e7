// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ai.pathing.PathNodeMaker (intermediary class_8): only the members this mod calls.
package net.minecraft;

public abstract class class_8 {
    public class_1308 field_33;
    public class_9 method_21() { return null; }
}
