// Stand-in for Minecraft 1.21.1's net.minecraft.entity.FallingBlockEntity (intermediary class_1540): only the members this mod calls.
package net.minecraft;

public class class_1540 extends class_1297 {
    public class_1540(final class_1299<? extends class_1540> type, final class_1937 world) {
        super(type, world);
    }
}
