// Stand-in for Minecraft 1.21.1's class_5629 (intermediary class_5629): only the members this mod calls.
package net.minecraft;

public class class_5629 {
    public void method_14364(class_2596 arg0) { }
}
