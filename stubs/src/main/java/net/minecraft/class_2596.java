// Stand-in for Minecraft 1.21.1's net.minecraft.network.packet.Packet (intermediary class_2596): only the members this mod calls.
package net.minecraft;

public interface class_2596<T extends class_2547> {
    /** Hands the packet to the listener; the stand-in client handles only the packets that override this. */
    default void method_11054(final T listener) { }
}
