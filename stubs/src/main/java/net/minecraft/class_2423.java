// Stand-in for Minecraft 1.21.1's net.minecraft.block.NetherPortalBlock (intermediary class_2423): only the members this mod calls.
package net.minecraft;

public class class_2423 extends class_2248 {
    public class_2423(final class_4970.class_2251 settings) {
        super(settings);
    }
}
