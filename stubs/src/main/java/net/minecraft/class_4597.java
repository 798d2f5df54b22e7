// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.VertexConsumerProvider (intermediary class_4597): only the members this mod calls.
package net.minecraft;

public interface class_4597 {

    public static class class_4598 {
    }
}
