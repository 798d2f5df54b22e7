// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.Vec3d (intermediary class_243): only the members this mod calls.
package net.minecraft;

public class class_243 implements class_2374 {
    public static final class_243 field_1353 = new class_243(0.0, 0.0, 0.0);
    public final double field_1350;
    public final double field_1351;
    public final double field_1352;

    public class_243(final double x, final double y, final double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public class_243(final org.joml.Vector3f vec) {
        this(vec.x(), vec.y(), vec.z());
    }

    public double method_10216() { return this.field_1352; }
    public double method_10214() { return this.field_1351; }
    public double method_10215() { return this.field_1350; }

    public static class_243 method_24953(final class_2382 pos) { return new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5); }
    public static class_243 method_24955(final class_2382 pos) { return new class_243(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5); }

    public class_243 method_1019(final class_243 vec) { return this.method_1031(vec.field_1352, vec.field_1351, vec.field_1350); }
    public class_243 method_1031(final double x, final double y, final double z) { return new class_243(this.field_1352 + x, this.field_1351 + y, this.field_1350 + z); }
    public class_243 method_1020(final class_243 vec) { return this.method_1023(vec.field_1352, vec.field_1351, vec.field_1350); }
    public class_243 method_1023(final double x, final double y, final double z) { return this.method_1031(-x, -y, -z); }
    public class_243 method_1021(final double value) { return this.method_18805(value, value, value); }
    public class_243 method_18805(final double x, final double y, final double z) { return new class_243(this.field_1352 * x, this.field_1351 * y, this.field_1350 * z); }
    public double method_1026(final class_243 vec) { return this.field_1352 * vec.field_1352 + this.field_1351 * vec.field_1351 + this.field_1350 * vec.field_1350; }

    public double method_1022(final class_243 vec) { return Math.sqrt(this.method_1025(vec)); }
    public double method_1025(final class_243 vec) { return this.method_1028(vec.field_1352, vec.field_1351, vec.field_1350); }

    public double method_1028(final double x, final double y, final double z) {
        final double dx = x - this.field_1352;
        final double dy = y - this.field_1351;
        final double dz = z - this.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean method_24802(final class_2374 pos, final double radius) { return this.method_1028(pos.method_10216(), pos.method_10214(), pos.method_10215()) < radius * radius; }
    public double method_1027() { return this.method_1026(this); }
    public double method_1033() { return Math.sqrt(this.method_1027()); }
    public double method_37268() { return this.field_1352 * this.field_1352 + this.field_1350 * this.field_1350; }
    public double method_37267() { return Math.sqrt(this.method_37268()); }

    public class_243 method_35590(final class_243 to, final double delta) {
        return new class_243(this.field_1352 + (to.field_1352 - this.field_1352) * delta,
                this.field_1351 + (to.field_1351 - this.field_1351) * delta,
                this.field_1350 + (to.field_1350 - this.field_1350) * delta);
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof final class_243 v && Double.compare(v.field_1352, this.field_1352) == 0
                && Double.compare(v.field_1351, this.field_1351) == 0 && Double.compare(v.field_1350, this.field_1350) == 0;
    }

    /**
     * Vanilla folds the three doubleToLongBits hashes as 31*(31*hx+hy)+hz, while Objects.hash
     * starts from 1, so each hash here is 29791 above vanilla's; equal vectors still hash alike.
     */
    @Override
    public int hashCode() { return java.util.Objects.hash(this.field_1352, this.field_1351, this.field_1350); }

    @Override
    public String toString() { return "(" + this.field_1352 + ", " + this.field_1351 + ", " + this.field_1350 + ")"; }
}
