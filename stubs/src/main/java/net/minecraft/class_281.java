// Stand-in for Minecraft 1.21.1's net.minecraft.client.gl.ShaderStage (intermediary class_281): only the members this mod calls.
package net.minecraft;

public class class_281 {
    public int field_1523;
}
