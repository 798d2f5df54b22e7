// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.BufferBuilderStorage (intermediary class_4599): only the members this mod calls.
package net.minecraft;

public class class_4599 {
    public class_4597.class_4598 method_23001() { return null; }
}
