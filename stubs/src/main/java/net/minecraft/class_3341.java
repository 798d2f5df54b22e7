// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.BlockBox (intermediary class_3341): only the members this mod calls.
package net.minecraft;

/** Inclusive integer bounds. */
public class class_3341 {
    private final int minX;
    private final int minY;
    private final int minZ;
    private final int maxX;
    private final int maxY;
    private final int maxZ;

    /**
     * Inverted bounds are kept as given here, while Minecraft's box logs an error and swaps each
     * inverted minimum and maximum.
     */
    public class_3341(final int minX, final int minY, final int minZ, final int maxX, final int maxY, final int maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public int method_35415() { return this.minX; }
    public int method_35416() { return this.minY; }
    public int method_35417() { return this.minZ; }
    public int method_35418() { return this.maxX; }
    public int method_35419() { return this.maxY; }
    public int method_35420() { return this.maxZ; }

    @Override
    public boolean equals(final Object o) {
        return o instanceof final class_3341 b && b.minX == this.minX && b.minY == this.minY && b.minZ == this.minZ
                && b.maxX == this.maxX && b.maxY == this.maxY && b.maxZ == this.maxZ;
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(this.minX, this.minY, this.minZ, this.maxX, this.maxY, this.maxZ); }
}
