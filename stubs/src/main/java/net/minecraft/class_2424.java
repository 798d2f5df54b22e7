// Stand-in for Minecraft 1.21.1's net.minecraft.world.dimension.NetherPortal (intermediary class_2424): only the members this mod calls.
package net.minecraft;

public class class_2424 {
    public static class_243 method_30494(class_5459.class_5460 arg0, class_2350.class_2351 arg1, class_243 arg2, class_4048 arg3) { return null; }
}
