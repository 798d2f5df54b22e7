// Stand-in for Minecraft 1.21.1's net.minecraft.block.BellBlock (intermediary class_3709): only the members this mod calls.
package net.minecraft;

public class class_3709 extends class_2248 {
    public class_3709(final class_4970.class_2251 settings) {
        super(settings);
    }
}
