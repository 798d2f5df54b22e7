// Stand-in for Minecraft 1.21.1's class_8609 (intermediary class_8609): only the members this mod calls.
package net.minecraft;

public class class_8609 {
    public void method_14364(class_2596 arg0) { }
}
