// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.widget.DirectionalLayoutWidget (intermediary class_8667): only the members this mod calls.
package net.minecraft;

public class class_8667 implements class_8021 {
    public class_8667 method_52735(int arg0) { return null; }
    public class_8021 method_52736(class_8021 arg0) { return null; }
    public static class_8667 method_52741() { return null; }
}
