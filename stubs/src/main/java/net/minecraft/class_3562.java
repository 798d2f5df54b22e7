// Stand-in for Minecraft 1.21.1's class_3562 (intermediary class_3562): only the members this mod calls.
package net.minecraft;

public class class_3562 {
    public int method_15543(class_2338 arg0) { return 0; }
}
