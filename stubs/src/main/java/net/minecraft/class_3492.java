// Stand-in for Minecraft 1.21.1's net.minecraft.structure.StructurePlacementData (intermediary class_3492): only the members this mod calls.
package net.minecraft;

/** How to place a template; the stand-in places templates as saved (no rotation, mirror or processors). */
public class class_3492 {
}
