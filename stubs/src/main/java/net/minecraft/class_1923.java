// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.ChunkPos (intermediary class_1923): only the members this mod calls.
package net.minecraft;

public class class_1923 {
    public final int field_9180;
    public final int field_9181;

    public class_1923(final int x, final int z) {
        this.field_9181 = x;
        this.field_9180 = z;
    }

    public class_1923(final class_2338 pos) {
        this(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    public class_1923(final long packed) {
        this((int) packed, (int) (packed >>> 32));
    }

    public static long method_8331(final int x, final int z) { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; }
    public long method_8324() { return method_8331(this.field_9181, this.field_9180); }
    public int method_8326() { return this.field_9181 << 4; }
    public int method_8328() { return this.field_9180 << 4; }
    public int method_33940() { return this.method_8326() + 7; }
    public int method_33942() { return this.method_8328() + 7; }

    @Override
    public boolean equals(final Object o) {
        return o instanceof final class_1923 p && p.field_9181 == this.field_9181 && p.field_9180 == this.field_9180;
    }

    @Override
    public int hashCode() { return (1664525 * this.field_9181 + 1013904223) ^ (1664525 * (this.field_9180 ^ -559038737) + 1013904223); }

    @Override
    public String toString() { return "[" + this.field_9181 + ", " + this.field_9180 + "]"; }
}
