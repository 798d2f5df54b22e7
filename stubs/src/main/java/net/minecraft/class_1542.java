// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ItemEntity (intermediary class_1542): only the members this mod calls.
package net.minecraft;

public class class_1542 extends class_1297 {
    public class_1542(final class_1299<? extends class_1542> type, final class_1937 world) {
        super(type, world);
    }

    private class_1799 stack;

    /** An item at the point, thrown slightly up in a random direction, as Minecraft's is. */
    public class_1542(final class_1937 world, final double x, final double y, final double z, final class_1799 stack) {
        this(class_1299.field_6052, world);
        this.method_5814(x, y, z);
        this.method_36456(world.method_8409().method_43057() * 360.0f);
        this.method_18800(world.method_8409().method_43058() * 0.2 - 0.1, 0.2, world.method_8409().method_43058() * 0.2 - 0.1);
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return this.stack;
    }
}
