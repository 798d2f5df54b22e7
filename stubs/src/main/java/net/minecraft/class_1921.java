// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.RenderLayer (intermediary class_1921): only the members this mod calls.
package net.minecraft;

public class class_1921 {
    public static class_1921 method_23583() { return null; }
    public static class_1921 method_49043(double arg0) { return null; }
    public void method_23516() { }
    public void method_23518() { }
}
