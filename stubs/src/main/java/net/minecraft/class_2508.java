// Stand-in for Minecraft 1.21.1's net.minecraft.block.SignBlock (intermediary class_2508): only the members this mod calls.
package net.minecraft;

/** A standing sign, a block with a block entity. */
public class class_2508 extends class_2248 implements class_2343 {
    public class_2508(final class_4719 type, final class_4970.class_2251 settings) {
        super(settings);
    }
}
