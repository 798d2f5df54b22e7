// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ai.pathing.BirdPathNodeMaker (intermediary class_6): only the members this mod calls.
package net.minecraft;

public class class_6 extends class_14 {
    public java.lang.Iterable method_47934(class_1308 arg0) { return null; }
}
