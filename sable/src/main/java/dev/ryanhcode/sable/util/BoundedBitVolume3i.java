/*
 * Holds a set of integer cells inside a fixed inclusive box in one BitSet, with x varying fastest,
 * then y, then z; reads outside the box return false instead of failing.
 */
package dev.ryanhcode.sable.util;

import dev.ryanhcode.sable.companion.math.BoundingBox3i;
import dev.ryanhcode.sable.companion.math.BoundingBox3ic;

import java.util.BitSet;

/**
 * One bit for each cell of an inclusive integer box; cells outside the box read as unset.
 */
public class BoundedBitVolume3i {

    private final BoundingBox3i bounds;
    private final BitSet bits = new BitSet();

    public BoundedBitVolume3i(final int minX, final int minY, final int minZ, final int maxX, final int maxY, final int maxZ) {
        this.bounds = new BoundingBox3i(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public BoundingBox3ic getBounds() {
        return this.bounds;
    }

    public boolean contains(final int x, final int y, final int z) {
        return x >= this.bounds.minX && x <= this.bounds.maxX && y >= this.bounds.minY && y <= this.bounds.maxY && z >= this.bounds.minZ && z <= this.bounds.maxZ;
    }

    public boolean get(final int x, final int y, final int z) {
        // The box test runs first, so outside coordinates never reach index, where they could land
        // on another cell's bit or go negative.
        return this.contains(x, y, z) && this.bits.get(this.index(x, y, z));
    }

    /**
     * Sets a cell, which must lie in the box
     */
    public void set(final int x, final int y, final int z) {
        // With no box check, an outside cell would set another cell's bit, or make BitSet throw on
        // a negative index.
        this.bits.set(this.index(x, y, z));
    }

    private int index(final int x, final int y, final int z) {
        final int sizeX = this.bounds.maxX - this.bounds.minX + 1;
        final int sizeY = this.bounds.maxY - this.bounds.minY + 1;
        // Example: box 0..1, 0..2, 0..3 gives sizeX 2 and sizeY 3; cell (1, 2, 3) maps to (3*3 +
        // 2)*2 + 1 = 23, the last of 24 bits.
        return ((z - this.bounds.minZ) * sizeY + (y - this.bounds.minY)) * sizeX + (x - this.bounds.minX);
    }
}
