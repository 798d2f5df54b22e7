// Stand-in for Minecraft 1.21.1's net.minecraft.network.listener.PacketListener (intermediary class_2547): only the members this mod calls.
package net.minecraft;

public interface class_2547 {
    default void method_10839(class_9812 arg0) { }
}
