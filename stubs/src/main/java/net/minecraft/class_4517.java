// Stand-in for Minecraft 1.21.1's net.minecraft.test.GameTestState (intermediary class_4517): only the members this mod calls.
package net.minecraft;

public class class_4517 {
    public class_3218 method_22176() { return null; }
    public class_238 method_36062() { return null; }
    public void method_36064() { }
}
