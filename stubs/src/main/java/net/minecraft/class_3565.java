// Stand-in for Minecraft 1.21.1's class_3565 (intermediary class_3565): only the members this mod calls.
package net.minecraft;

public class class_3565 {
    public int method_15516() { return 0; }
}
