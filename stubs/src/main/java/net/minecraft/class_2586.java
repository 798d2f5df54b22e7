// Stand-in for Minecraft 1.21.1's net.minecraft.block.entity.BlockEntity (intermediary class_2586): only the members this mod calls.
package net.minecraft;

public class class_2586 {
}
