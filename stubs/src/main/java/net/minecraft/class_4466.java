// Stand-in for Minecraft 1.21.1's net.minecraft.entity.passive.BeeEntity (intermediary class_4466): only the members this mod calls.
package net.minecraft;

public class class_4466 extends class_1314 {
    public class_4466(final class_1299<? extends class_4466> type, final class_1937 world) {
        super(type, world);
    }
}
