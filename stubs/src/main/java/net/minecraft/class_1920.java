// Stand-in for Minecraft 1.21.1's net.minecraft.world.BlockRenderView (intermediary class_1920): only the members this mod calls.
package net.minecraft;

public interface class_1920 extends class_1922 {
    default int method_22335(class_2338 arg0, int arg1) { return 0; }
    class_3568 method_22336();
    float method_24852(class_2350 direction, boolean shaded);
    default int method_8314(class_1944 arg0, class_2338 arg1) { return 0; }
}
