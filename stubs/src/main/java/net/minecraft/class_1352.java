// Stand-in for Minecraft 1.21.1's class_1352 (intermediary class_1352): only the members this mod calls.
package net.minecraft;

public class class_1352 {
    public boolean method_6264() { return false; }
    public void method_6268() { }
}
