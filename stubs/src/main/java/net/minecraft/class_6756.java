// Stand-in for Minecraft 1.21.1's net.minecraft.world.tick.QueryableTickScheduler (intermediary class_6756): only the members this mod calls.
package net.minecraft;

public interface class_6756<T> {
}
