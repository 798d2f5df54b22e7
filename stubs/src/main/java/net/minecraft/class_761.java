// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.WorldRenderer (intermediary class_761): only the members this mod calls.
package net.minecraft;

/**
 * Every method does nothing or returns null, 0 or false, unlike Minecraft's WorldRenderer, which
 * does real rendering and lookups.
 */
public class class_761 {
    public class_638 field_4085;
    public class_310 field_4088;
    public void method_22710(class_9779 arg0, boolean arg1, class_4184 arg2, class_757 arg3, class_765 arg4, org.joml.Matrix4f arg5, org.joml.Matrix4f arg6) { }
    public void method_22712(class_4587 arg0, class_4588 arg1, class_1297 arg2, double arg3, double arg4, double arg5, class_2338 arg6, class_2680 arg7) { }
    public static void method_22982(class_4587 arg0, class_4588 arg1, class_238 arg2, float arg3, float arg4, float arg5, float arg6) { }
    public static int method_23794(class_1920 arg0, class_2338 arg1) { return 0; }
    public void method_3251(class_1921 arg0, double arg1, double arg2, double arg3, org.joml.Matrix4f arg4, org.joml.Matrix4f arg5) { }
    public void method_3269(class_4184 arg0) { }
    public void method_3273(class_4184 arg0, class_4604 arg1, boolean arg2, boolean arg3) { }
    public void method_3279() { }
    public class_703 method_3288(class_2394 arg0, boolean arg1, boolean arg2, double arg3, double arg4, double arg5, double arg6, double arg7, double arg8) { return null; }
    public boolean method_40050(class_2338 arg0) { return false; }
}
