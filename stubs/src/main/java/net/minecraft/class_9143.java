// Stand-in for Minecraft 1.21.1's net.minecraft.network.codec.ValueFirstEncoder (intermediary class_9143): only the members this mod calls; the method keeps the name encode.
package net.minecraft;

@FunctionalInterface
public interface class_9143<B, V> {
    void encode(V value, B buf);
}
