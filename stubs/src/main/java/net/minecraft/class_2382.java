// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.Vec3i (intermediary class_2382): only the members this mod calls.
package net.minecraft;

public class class_2382 implements Comparable<class_2382> {
    int x;
    int y;
    int z;

    public class_2382(final int x, final int y, final int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() { return this.x; }
    public int method_10264() { return this.y; }
    public int method_10260() { return this.z; }

    public double method_10262(final class_2382 vec) {
        final double dx = this.x - vec.x;
        final double dy = this.y - vec.y;
        final double dz = this.z - vec.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** Measured from the block centre, as vanilla does. */
    public boolean method_19769(final class_2374 pos, final double distance) {
        final double dx = this.x + 0.5 - pos.method_10216();
        final double dy = this.y + 0.5 - pos.method_10214();
        final double dz = this.z + 0.5 - pos.method_10215();
        return dx * dx + dy * dy + dz * dz < distance * distance;
    }

    @Override
    public int compareTo(final class_2382 o) {
        return this.y != o.y ? this.y - o.y : this.z != o.z ? this.z - o.z : this.x - o.x;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof final class_2382 v && v.x == this.x && v.y == this.y && v.z == this.z;
    }

    @Override
    public int hashCode() { return (this.y + this.z * 31) * 31 + this.x; }

    /**
     * Vanilla builds this text with Guava's toStringHelper, giving a form like Vec3i{x=1, y=2,
     * z=3}; this stub gives [x=1, y=2, z=3].
     */
    @Override
    public String toString() { return "[x=" + this.x + ", y=" + this.y + ", z=" + this.z + "]"; }
}
