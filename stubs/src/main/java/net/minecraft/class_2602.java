// Stand-in for Minecraft 1.21.1's net.minecraft.network.listener.ClientPlayPacketListener (intermediary class_2602): only the members this mod calls.
package net.minecraft;

public interface class_2602 extends class_2547 {
    default void method_11086(class_2777 arg0) { }
    default void method_11107(class_2666 arg0) { }
    default void method_11128(class_2672 arg0) { }
    default void method_11136(class_2626 arg0) { }
    default void method_11155(class_2684 arg0) { }
    default void method_11157(class_2708 arg0) { }
}
