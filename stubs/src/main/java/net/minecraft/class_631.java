// Stand-in for Minecraft 1.21.1's net.minecraft.client.world.ClientChunkManager (intermediary class_631): only the members this mod calls.
package net.minecraft;

public class class_631 extends class_2802 {

    public static class class_3681 {
        public java.util.concurrent.atomic.AtomicReferenceArray field_16251;
    }
}
