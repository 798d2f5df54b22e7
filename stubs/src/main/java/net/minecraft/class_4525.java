// Stand-in for Minecraft 1.21.1's net.minecraft.test.StructureTestUtil (intermediary class_4525): only the members this mod calls.
package net.minecraft;

public class class_4525 {
    public void method_22246(class_3341 arg0, class_3218 arg1) { }
}
