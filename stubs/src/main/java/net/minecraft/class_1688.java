// Stand-in for Minecraft 1.21.1's net.minecraft.entity.vehicle.AbstractMinecartEntity (intermediary class_1688): only the members this mod calls.
package net.minecraft;

public abstract class class_1688 extends class_1297 {
    protected class_1688(final class_1299<? extends class_1688> type, final class_1937 world) {
        super(type, world);
    }
}
