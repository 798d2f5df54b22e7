// Stand-in for Minecraft 1.21.1's net.minecraft.world.biome.Biome (intermediary class_1959): only the members this mod calls.
package net.minecraft;

public class class_1959 {
    public boolean method_8685(class_4538 arg0, class_2338 arg1, boolean arg2) { return false; }
}
