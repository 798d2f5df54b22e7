// Stand-in for Minecraft 1.21.1's net.minecraft.client.Mouse (intermediary class_312): only the members this mod calls.
package net.minecraft;

public class class_312 {
    public class_310 field_1779;
    public void method_1598(long arg0, double arg1, double arg2) { }
}
