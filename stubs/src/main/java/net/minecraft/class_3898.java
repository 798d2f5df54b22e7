// Stand-in for Minecraft 1.21.1's net.minecraft.server.world.ServerChunkLoadingManager (intermediary class_3898): only the members this mod calls.
package net.minecraft;

public class class_3898 {
    public class_3218 field_17214;
    public java.util.Queue field_19343;
    public void method_31414(class_1923 arg0, class_3194 arg1) { }

    public static class class_3208 {
        public void method_18736(class_3222 arg0) { }
    }

    public static abstract class class_3216 {
    }
}
