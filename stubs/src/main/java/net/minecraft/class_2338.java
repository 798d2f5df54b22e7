// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.BlockPos (intermediary class_2338): only the members this mod calls.
package net.minecraft;

public class class_2338 extends class_2382 {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);

    public class_2338(final int x, final int y, final int z) {
        super(x, y, z);
    }

    /** Packs 26 bits of x, 26 of z and 12 of y, like vanilla. */
    public static long method_10064(final int x, final int y, final int z) {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL;
    }

    public static class_2338 method_10092(final long packed) {
        return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public long method_10063() { return method_10064(this.x, this.y, this.z); }

    public static class_2338 method_49637(final double x, final double y, final double z) {
        return new class_2338(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z));
    }

    public static class_2338 method_49638(final class_2374 pos) { return method_49637(pos.method_10216(), pos.method_10214(), pos.method_10215()); }

    public class_2338 method_10069(final int x, final int y, final int z) { return new class_2338(this.x + x, this.y + y, this.z + z); }
    public class_2338 method_10081(final class_2382 vec) { return this.method_10069(vec.x, vec.y, vec.z); }
    public class_2338 method_10059(final class_2382 vec) { return this.method_10069(-vec.x, -vec.y, -vec.z); }
    public class_2338 method_10084() { return this.method_10069(0, 1, 0); }
    public class_2338 method_10062() { return this; }
    public class_243 method_46558() { return class_243.method_24953(this); }

    /** {@code count} positions picked at random inside the inclusive bounds. */
    public static Iterable<class_2338> method_27156(final class_5819 random, final int count, final int minX, final int minY, final int minZ, final int maxX, final int maxY, final int maxZ) {
        // Each call builds a new position here, while Minecraft hands out one mutable position and
        // changes it on every step, so its callers must copy it.
        return () -> java.util.stream.Stream.generate(() -> new class_2338(minX + random.method_43048(maxX - minX + 1),
                minY + random.method_43048(maxY - minY + 1), minZ + random.method_43048(maxZ - minZ + 1))).limit(count).iterator();
    }

    /** Every position in the inclusive bounds, x fastest, then y, then z. */
    public static Iterable<class_2338> method_10094(final int minX, final int minY, final int minZ, final int maxX, final int maxY, final int maxZ) {
        final int sx = maxX - minX + 1;
        final int sy = maxY - minY + 1;
        final int sz = maxZ - minZ + 1;
        // New positions again, where Minecraft reuses one mutable position, which is also what its
        // box stream yields.
        return () -> java.util.stream.IntStream.range(0, sx * sy * sz).mapToObj(i -> new class_2338(minX + i % sx, minY + i / sx % sy, minZ + i / sx / sy)).iterator();
    }

    /** Every block the box touches. */
    public static java.util.stream.Stream<class_2338> method_29715(final class_238 box) {
        return java.util.stream.StreamSupport.stream(method_10094(class_3532.method_15357(box.field_1323), class_3532.method_15357(box.field_1322), class_3532.method_15357(box.field_1321),
                class_3532.method_15357(box.field_1320), class_3532.method_15357(box.field_1325), class_3532.method_15357(box.field_1324)).spliterator(), false);
    }

    public static class class_2339 extends class_2338 {
        public class_2339() {
            super(0, 0, 0);
        }

        public class_2338.class_2339 method_10102(final double x, final double y, final double z) {
            return this.method_10103(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z));
        }

        public class_2338.class_2339 method_10103(final int x, final int y, final int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        @Override
        public class_2338 method_10062() { return new class_2338(this.x, this.y, this.z); }
    }
}
