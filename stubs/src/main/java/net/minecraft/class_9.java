// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ai.pathing.PathNode (intermediary class_9): only the members this mod calls.
package net.minecraft;

public class class_9 {
}
