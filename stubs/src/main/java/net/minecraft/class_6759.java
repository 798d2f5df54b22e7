// Stand-in for Minecraft 1.21.1's net.minecraft.world.tick.Tick (intermediary class_6759): only the members this mod calls.
package net.minecraft;

public record class_6759<T>(T comp_248, class_2338 comp_249) {
}
