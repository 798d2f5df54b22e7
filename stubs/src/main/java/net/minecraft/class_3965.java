// Stand-in for Minecraft 1.21.1's net.minecraft.util.hit.BlockHitResult (intermediary class_3965): only the members this mod calls.
package net.minecraft;

public class class_3965 extends class_239 {
    public class_2338 method_17777() { return null; }
    public static class_3965 method_17778(class_243 arg0, class_2350 arg1, class_2338 arg2) { return null; }
}
