// Stand-in for Minecraft 1.21.1's net.minecraft.entity.mob.PathAwareEntity (intermediary class_1314): only the members this mod calls.
package net.minecraft;

public abstract class class_1314 extends class_1308 {
    protected class_1314(final class_1299<? extends class_1314> type, final class_1937 world) {
        super(type, world);
    }
}
