// Stand-in for Minecraft 1.21.1's net.minecraft.network.codec.PacketDecoder (intermediary class_9141): only the members this mod calls; the method keeps the name decode.
package net.minecraft;

@FunctionalInterface
public interface class_9141<B, V> {
    V decode(B buf);
}
