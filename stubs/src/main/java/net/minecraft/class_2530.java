// Stand-in for Minecraft 1.21.1's net.minecraft.block.TntBlock (intermediary class_2530): only the members this mod calls.
package net.minecraft;

public class class_2530 extends class_2248 {
    public class_2530(final class_4970.class_2251 settings) {
        super(settings);
    }

    /** primeTnt: spawns primed TNT at the block's bottom centre (the caller removes the block). */
    public static void method_10738(final class_1937 world, final class_2338 pos) {
        world.method_8649(new class_1541(world, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, null));
    }
}
