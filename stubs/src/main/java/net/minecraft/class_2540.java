// Stand-in for Minecraft 1.21.1's net.minecraft.network.PacketByteBuf (intermediary class_2540): only the members this mod calls.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** A growable heap buffer with Minecraft's wire forms (VarInt-prefixed UTF-8 strings, packed block positions, network NBT). */
public class class_2540 extends UnpooledHeapByteBuf {
    public class_2540() {
        super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }

    /** Takes (reads) the readable bytes of {@code source}; later writes stay in this buffer. */
    public class_2540(final ByteBuf source) {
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
        return this.readCharSequence(this.method_10816(), StandardCharsets.UTF_8).toString();
    }

    public class_2540 method_10797(final UUID uuid) {
        this.writeLong(uuid.getMostSignificantBits());
        this.writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() { return new UUID(this.readLong(), this.readLong()); }

    public class_2540 method_10812(final class_2960 id) { return this.method_10814(id.toString()); }
    public class_2960 method_10810() { return class_2960.method_60654(this.method_19772()); }

    public class_2540 method_10807(final class_2338 pos) {
        this.writeLong(pos.method_10063());
        return this;
    }

    public class_2338 method_10811() { return class_2338.method_10092(this.readLong()); }

    /** Network NBT: the type id, then the payload; null is written as an end tag. */
    public class_2540 method_10794(final class_2520 nbt) {
        this.writeByte(nbt == null ? 0 : nbt.method_10711());
        if (nbt != null) {
            try {
                nbt.method_10713(new ByteBufOutputStream(this));
            } catch (final IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return this;
    }

    public class_2487 method_10798() {
        final byte type = this.readByte();
        if (type == 0) {
            return null;
        }
        try {
            return (class_2487) class_2507.readPayload(new ByteBufInputStream(this), type, class_2505.method_53899(0x200000L), 0);
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
