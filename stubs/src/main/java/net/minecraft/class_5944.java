// Stand-in for Minecraft 1.21.1's net.minecraft.client.gl.ShaderProgram (intermediary class_5944): only the members this mod calls.
package net.minecraft;

public class class_5944 {
    public void method_34585() { }
    public void method_34586() { }
    public void method_60897(class_293.class_5596 arg0, org.joml.Matrix4f arg1, org.joml.Matrix4f arg2, class_1041 arg3) { }
}
