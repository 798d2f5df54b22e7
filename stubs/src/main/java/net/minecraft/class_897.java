// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.entity.EntityRenderer (intermediary class_897): only the members this mod calls.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    public void method_3926(class_1297 arg0, class_2561 arg1, class_4587 arg2, class_4597 arg3, int arg4, float arg5) { }
    public void method_61049(class_1297 arg0, float arg1, class_4587 arg2, class_4597 arg3, class_1297 arg4) { }
}
