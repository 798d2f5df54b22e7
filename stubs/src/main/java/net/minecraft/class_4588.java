// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.VertexConsumer (intermediary class_4588): only the members this mod calls.
package net.minecraft;

public interface class_4588 {
    default class_4588 method_22915(float arg0, float arg1, float arg2, float arg3) { return null; }
    default class_4588 method_22918(org.joml.Matrix4f arg0, float arg1, float arg2, float arg3) { return null; }
}
