// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.GameRenderer (intermediary class_757): only the members this mod calls.
package net.minecraft;

public class class_757 {
    public class_310 field_4015;
    public class_4184 method_19418() { return null; }
    public void method_3188(class_9779 arg0) { }
    public void method_3190(float arg0) { }
    public void method_3192(class_9779 arg0, boolean arg1) { }
    public class_239 method_56153(class_1297 arg0, double arg1, double arg2, float arg3) { return null; }
    public class_239 method_56154(class_239 arg0, class_243 arg1, double arg2) { return null; }
}
