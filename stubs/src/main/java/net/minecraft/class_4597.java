// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.VertexConsumerProvider (intermediary class_4597): only the members this mod calls.
package net.minecraft;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    public static class class_4598 implements class_4597 {
        @Override
        public class_4588 getBuffer(final class_1921 layer) { return null; }
    }
}
