// Stand-in for Minecraft 1.21.1's class_1796 (intermediary class_1796): only the members this mod calls.
package net.minecraft;

public class class_1796 {
    public boolean method_7904(class_1792 arg0) { return false; }
}
