// Stand-in for Minecraft 1.21.1's net.minecraft.world.MutableWorldProperties (intermediary class_5269): only the members this mod calls.
package net.minecraft;

public interface class_5269 extends class_5217 {
}
