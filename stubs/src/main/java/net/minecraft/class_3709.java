// Stand-in for Minecraft 1.21.1's net.minecraft.block.BellBlock (intermediary class_3709): only the members this mod calls.
package net.minecraft;

public class class_3709 extends class_2248 {
    public class_3709(final class_4970.class_2251 settings) {
        super(settings);
    }

    /** ring: the stand-in bell has no block entity; it sends the level the ring's block event (type 1, the side). */
    public boolean method_33600(final class_1937 world, final class_2338 pos, final class_2350 direction) {
        world.method_8427(pos, this, 1, (direction == null ? class_2350.field_11043 : direction).ordinal());
        return true;
    }
}
