// Stand-in for Minecraft 1.21.1's net.minecraft.world.CollisionView (intermediary class_1941): only the members this mod calls.
package net.minecraft;

public interface class_1941 extends class_1922 {
    class_2784 method_8621();
}
