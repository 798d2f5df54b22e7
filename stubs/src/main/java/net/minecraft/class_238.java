// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.Box (intermediary class_238): only the members this mod calls.
package net.minecraft;

public class class_238 {
    public final double field_1320;
    public final double field_1321;
    public final double field_1322;
    public final double field_1323;
    public final double field_1324;
    public final double field_1325;

    public class_238(final double x1, final double y1, final double z1, final double x2, final double y2, final double z2) {
        this.field_1323 = Math.min(x1, x2);
        this.field_1322 = Math.min(y1, y2);
        this.field_1321 = Math.min(z1, z2);
        this.field_1320 = Math.max(x1, x2);
        this.field_1325 = Math.max(y1, y2);
        this.field_1324 = Math.max(z1, z2);
    }

    public class_238(final class_2338 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
    }

    public class_238(final class_243 from, final class_243 to) {
        this(from.field_1352, from.field_1351, from.field_1350, to.field_1352, to.field_1351, to.field_1350);
    }

    public double method_17939() { return this.field_1320 - this.field_1323; }
    public double method_17940() { return this.field_1325 - this.field_1322; }
    public double method_17941() { return this.field_1324 - this.field_1321; }
    public double method_995() { return (this.method_17939() + this.method_17940() + this.method_17941()) / 3.0; }
    public class_243 method_1005() { return new class_243((this.field_1323 + this.field_1320) / 2.0, (this.field_1322 + this.field_1325) / 2.0, (this.field_1321 + this.field_1324) / 2.0); }
    public class_243 method_61124() { return new class_243((this.field_1323 + this.field_1320) / 2.0, this.field_1322, (this.field_1321 + this.field_1324) / 2.0); }

    public class_238 method_1009(final double x, final double y, final double z) {
        return new class_238(this.field_1323 - x, this.field_1322 - y, this.field_1321 - z, this.field_1320 + x, this.field_1325 + y, this.field_1324 + z);
    }

    public class_238 method_1014(final double value) { return this.method_1009(value, value, value); }

    public class_238 method_989(final double x, final double y, final double z) {
        return new class_238(this.field_1323 + x, this.field_1322 + y, this.field_1321 + z, this.field_1320 + x, this.field_1325 + y, this.field_1324 + z);
    }

    public class_238 method_996(final class_2338 pos) { return this.method_989(pos.method_10263(), pos.method_10264(), pos.method_10260()); }
    public class_238 method_997(final class_243 vec) { return this.method_989(vec.field_1352, vec.field_1351, vec.field_1350); }

    public boolean method_994(final class_238 box) {
        return this.field_1323 < box.field_1320 && this.field_1320 > box.field_1323 && this.field_1322 < box.field_1325
                && this.field_1325 > box.field_1322 && this.field_1321 < box.field_1324 && this.field_1324 > box.field_1321;
    }

    public boolean method_1008(final double x, final double y, final double z) {
        return x >= this.field_1323 && x < this.field_1320 && y >= this.field_1322 && y < this.field_1325 && z >= this.field_1321 && z < this.field_1324;
    }

    public double method_49271(final class_243 pos) {
        final double dx = Math.max(Math.max(this.field_1323 - pos.field_1352, pos.field_1352 - this.field_1320), 0.0);
        final double dy = Math.max(Math.max(this.field_1322 - pos.field_1351, pos.field_1351 - this.field_1325), 0.0);
        final double dz = Math.max(Math.max(this.field_1321 - pos.field_1350, pos.field_1350 - this.field_1324), 0.0);
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof final class_238 b && Double.compare(b.field_1323, this.field_1323) == 0 && Double.compare(b.field_1322, this.field_1322) == 0
                && Double.compare(b.field_1321, this.field_1321) == 0 && Double.compare(b.field_1320, this.field_1320) == 0
                && Double.compare(b.field_1325, this.field_1325) == 0 && Double.compare(b.field_1324, this.field_1324) == 0;
    }

    /**
     * Minecraft mixes the six coordinates' bit patterns in its own way, so the numbers differ,
     * though equal boxes still hash alike.
     */
    @Override
    public int hashCode() { return java.util.Objects.hash(this.field_1323, this.field_1322, this.field_1321, this.field_1320, this.field_1325, this.field_1324); }

    @Override
    public String toString() { return "AABB[" + this.field_1323 + ", " + this.field_1322 + ", " + this.field_1321 + "] -> [" + this.field_1320 + ", " + this.field_1325 + ", " + this.field_1324 + "]"; }
}
