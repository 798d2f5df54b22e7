// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.VertexFormat (intermediary class_293): only the members this mod calls.
package net.minecraft;

public class class_293 {

    public static enum class_5596 {
        field_27382;
    }
}
