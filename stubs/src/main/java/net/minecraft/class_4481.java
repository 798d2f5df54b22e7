// Stand-in for Minecraft 1.21.1's net.minecraft.block.BeehiveBlock (intermediary class_4481): only the members this mod calls.
package net.minecraft;

public class class_4481 extends class_2248 {
    public class_4481(final class_4970.class_2251 settings) {
        super(settings);
    }
}
