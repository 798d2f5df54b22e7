// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.BlockPointer (intermediary class_2342): only the members this mod calls.
package net.minecraft;

public record class_2342(class_3218 comp_1967, class_2338 comp_1968) {
}
