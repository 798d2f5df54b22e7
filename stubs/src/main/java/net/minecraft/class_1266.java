// Stand-in for Minecraft 1.21.1's net.minecraft.world.LocalDifficulty (intermediary class_1266): only the members this mod calls.
package net.minecraft;

public class class_1266 {
}
