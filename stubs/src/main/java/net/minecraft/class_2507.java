// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.NbtIo (intermediary class_2507): only the members this mod calls.
package net.minecraft;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Binary NBT: a root compound with a (skipped) name, gzipped in the compressed forms. */
public class class_2507 {
    public static class_2487 method_10629(final InputStream stream, final class_2505 tracker) throws IOException {
        try (final DataInputStream input = new DataInputStream(new BufferedInputStream(new GZIPInputStream(stream)))) {
            return method_10625(input, tracker);
        }
    }

    public static void method_10634(final class_2487 nbt, final OutputStream stream) throws IOException {
        try (final DataOutputStream output = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(stream)))) {
            method_10628(nbt, output);
        }
    }

    public static class_2487 method_10625(final DataInput input, final class_2505 tracker) throws IOException {
        if (input.readByte() != class_2520.field_33260) {
            throw new IOException("Root tag must be a named compound tag");
        }
        input.readUTF();
        return (class_2487) readPayload(input, class_2520.field_33260, tracker, 0);
    }

    public static void method_10628(final class_2487 nbt, final DataOutput output) throws IOException {
        output.writeByte(class_2520.field_33260);
        output.writeUTF("");
        nbt.method_10713(output);
    }

    /** Reads the payload of one tag of the given type; also used for network NBT, which has no root name. */
    static class_2520 readPayload(final DataInput input, final byte type, final class_2505 tracker, final int depth) throws IOException {
        if (depth > 512) {
            throw new IOException("Tried to read NBT tag with too high complexity, depth > 512");
        }
        // Vanilla charges the tracker a size that depends on the tag type; this stub charges a
        // flat 16 bytes for every tag, so totals and the point where the limit trips differ.
        tracker.method_48004(16);
        switch (type) {
            case class_2520.field_33251: return class_2481.method_23233(input.readByte());
            case class_2520.field_33252: return class_2516.method_23254(input.readShort());
            case class_2520.field_33253: return class_2497.method_23247(input.readInt());
            case class_2520.field_33254: return class_2503.method_23251(input.readLong());
            case class_2520.field_33255: return class_2494.method_23244(input.readFloat());
            case class_2520.field_33256: return class_2489.method_23241(input.readDouble());
            case class_2520.field_33258: {
                final String value = input.readUTF();
                tracker.method_48004(2L * value.length());
                return class_2519.method_23256(value);
            }
            case class_2520.field_33257: {
                final byte[] value = new byte[countAndCharge(input, tracker, 1)];
                input.readFully(value);
                return new class_2479(value);
            }
            case class_2520.field_33261: {
                final int[] value = new int[countAndCharge(input, tracker, 4)];
                for (int i = 0; i < value.length; i++) {
                    value[i] = input.readInt();
                }
                return new class_2495(value);
            }
            case class_2520.field_33262: {
                final long[] value = new long[countAndCharge(input, tracker, 8)];
                for (int i = 0; i < value.length; i++) {
                    value[i] = input.readLong();
                }
                return new class_2501(value);
            }
            case class_2520.field_33259: {
                final byte elementType = input.readByte();
                final int count = countAndCharge(input, tracker, 4);
                if (elementType == 0 && count > 0) {
                    throw new IOException("Missing type on ListTag");
                }
                final class_2499 list = new class_2499();
                for (int i = 0; i < count; i++) {
                    list.add(readPayload(input, elementType, tracker, depth + 1));
                }
                return list;
            }
            case class_2520.field_33260: {
                final class_2487 compound = new class_2487();
                for (byte entryType = input.readByte(); entryType != 0; entryType = input.readByte()) {
                    final String key = input.readUTF();
                    tracker.method_48004(2L * key.length());
                    compound.method_10566(key, readPayload(input, entryType, tracker, depth + 1));
                }
                return compound;
            }
            default: throw new IOException("Invalid tag id: " + type);
        }
    }

    private static int countAndCharge(final DataInput input, final class_2505 tracker, final int elementBytes) throws IOException {
        final int count = input.readInt();
        tracker.method_48004((long) count * elementBytes);
        return count;
    }
}
