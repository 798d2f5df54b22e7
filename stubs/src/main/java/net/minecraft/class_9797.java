// Stand-in for Minecraft 1.21.1's class_9797 (intermediary class_9797): only the members this mod calls.
package net.minecraft;

public class class_9797 {
    public class_5454 method_60770(class_3218 arg0, class_1297 arg1, class_2338 arg2) { return null; }
}
