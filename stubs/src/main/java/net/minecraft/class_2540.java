// Stand-in for Minecraft 1.21.1's net.minecraft.network.PacketByteBuf (intermediary class_2540): only the members this mod calls.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** A growable heap buffer with Minecraft's wire forms (VarInt-prefixed UTF-8 strings). */
public class class_2540 extends UnpooledHeapByteBuf {
    public class_2540() {
        super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }

    /** Takes (reads) the readable bytes of {@code source}; later writes stay in this buffer. */
    public class_2540(final ByteBuf source) {
        // Copies and consumes the source's readable bytes. Minecraft's PacketByteBuf wraps the
        // source instead, sharing its indices and content.
        this();
        this.writeBytes(source);
    }

    public class_2540 method_52964(final boolean value) {
        this.writeBoolean(value);
        return this;
    }

    public class_2540 method_10804(int value) {
        while ((value & -128) != 0) {
            this.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        this.writeByte(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        for (int i = 0; i < 5; i++) {
            final byte b = this.readByte();
            value |= (b & 127) << i * 7;
            if ((b & 128) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarInt too big");
    }

    public class_2540 method_10814(final String value) {
        final byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        this.method_10804(bytes.length);
        this.writeBytes(bytes);
        return this;
    }

    public String method_19772() {
        // There is no length limit here. Minecraft's readString rejects strings over 32767
        // characters.
        return this.readCharSequence(this.method_10816(), StandardCharsets.UTF_8).toString();
    }

    public class_2540 method_10797(final UUID uuid) {
        this.writeLong(uuid.getMostSignificantBits());
        this.writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() { return new UUID(this.readLong(), this.readLong()); }
}
