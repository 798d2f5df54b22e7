// Stand-in for Minecraft 1.21.1's net.minecraft.network.codec.PacketCodec (intermediary class_9139): only the members this mod calls; decode/encode keep those names.
package net.minecraft;

public interface class_9139<B, V> extends class_9141<B, V> {
    void encode(B buf, V value);

    static <B, V> class_9139<B, V> method_56438(final class_9143<B, V> encoder, final class_9141<B, V> decoder) {
        return new class_9139<>() {
            @Override
            public V decode(final B buf) {
                return decoder.decode(buf);
            }

            @Override
            public void encode(final B buf, final V value) {
                encoder.encode(value, buf);
            }
        };
    }
}
