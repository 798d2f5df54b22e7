// Stand-in for Minecraft 1.21.1's class_2347 (intermediary class_2347): only the members this mod calls.
package net.minecraft;

public class class_2347 {
    public class_1799 method_10135(class_2342 arg0, class_1799 arg1) { return null; }
}
