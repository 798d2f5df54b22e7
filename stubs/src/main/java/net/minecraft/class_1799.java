// Stand-in for Minecraft 1.21.1's net.minecraft.item.ItemStack (intermediary class_1799): only the members this mod calls.
package net.minecraft;

public class class_1799 {
    public static class_1799 field_8037;
    public boolean method_31573(class_6862 arg0) { return false; }
    public boolean method_31574(class_1792 arg0) { return false; }
    public class_1792 method_7909() { return null; }
}
