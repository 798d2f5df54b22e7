// Stand-in for Minecraft 1.21.1's net.minecraft.world.WorldProperties (intermediary class_5217): only the members this mod calls.
package net.minecraft;

public interface class_5217 {
}
