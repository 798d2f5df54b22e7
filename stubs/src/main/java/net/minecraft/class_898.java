// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.entity.EntityRenderDispatcher (intermediary class_898): only the members this mod calls.
package net.minecraft;

/**
 * Every method does nothing or returns null; field_4684 starts null.
 */
public class class_898 {
    public class_1937 field_4684;
    public void method_23166(class_4587 arg0, class_4597 arg1, class_1297 arg2, float arg3, float arg4, class_4538 arg5, float arg6) { }
    public org.joml.Quaternionf method_24197() { return null; }
    public void method_3954(class_1297 arg0, double arg1, double arg2, double arg3, float arg4, float arg5, class_4587 arg6, class_4597 arg7, int arg8) { }
    public void method_3956(class_4587 arg0, class_4588 arg1, class_1297 arg2, float arg3, float arg4, float arg5, float arg6) { }
}
