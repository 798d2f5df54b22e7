// Stand-in for Minecraft 1.21.1's net.minecraft.entity.passive.TameableShoulderEntity (intermediary class_1471): only the members this mod calls.
package net.minecraft;

public abstract class class_1471 extends class_1321 {
    protected class_1471(final class_1299<? extends class_1471> type, final class_1937 world) {
        super(type, world);
    }
}
