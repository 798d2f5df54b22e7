// Stand-in for Minecraft 1.21.1's class_3204 (intermediary class_3204): only the members this mod calls.
package net.minecraft;

public class class_3204 {
    public boolean method_38630(long arg0) { return false; }
}
