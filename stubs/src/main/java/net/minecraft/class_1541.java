// Stand-in for Minecraft 1.21.1's net.minecraft.entity.TntEntity (intermediary class_1541): only the members this mod calls.
package net.minecraft;

public class class_1541 extends class_1297 {
    public class_1541(final class_1299<? extends class_1541> type, final class_1937 world) {
        super(type, world);
    }

    /** Primed TNT at the point; the stand-in has no fuse ticking or explosion. */
    public class_1541(final class_1937 world, final double x, final double y, final double z, final class_1309 igniter) {
        this(class_1299.field_6063, world);
        this.method_5814(x, y, z);
    }
}
