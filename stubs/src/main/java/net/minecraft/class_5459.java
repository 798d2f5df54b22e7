// Stand-in for Minecraft 1.21.1's net.minecraft.world.BlockLocating (intermediary class_5459): only the members this mod calls.
package net.minecraft;

public class class_5459 {

    public static class class_5460 {
        public class_2338 field_25936;
    }
}
