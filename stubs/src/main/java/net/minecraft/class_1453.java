// Stand-in for Minecraft 1.21.1's net.minecraft.entity.passive.ParrotEntity (intermediary class_1453): only the members this mod calls.
package net.minecraft;

public class class_1453 extends class_1471 {
    public class_1453(final class_1299<? extends class_1453> type, final class_1937 world) {
        super(type, world);
    }
}
