// Stand-in for Minecraft 1.21.1's class_4668 (intermediary class_4668): only the members this mod calls.
package net.minecraft;

public class class_4668 {
    public void method_23516() { }
    public void method_23518() { }
}
