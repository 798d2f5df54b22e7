// Stand-in for Minecraft 1.21.1's net.minecraft.world.Heightmap (intermediary class_2902): only the members this mod calls.
package net.minecraft;

public class class_2902 {

    public static enum class_2903 {
        field_13202, field_13197;
    }
}
