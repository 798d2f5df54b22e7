// Stand-in for Minecraft 1.21.1's net.minecraft.block.BlockEntityProvider (intermediary class_2343): only the members this mod calls.
package net.minecraft;

/** Marks a block that has a block entity. */
public interface class_2343 {
}
