// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ai.pathing.LandPathNodeMaker (intermediary class_14): only the members this mod calls.
package net.minecraft;

public class class_14 extends class_8 {
    public boolean method_29578(class_9 arg0) { return false; }
}
