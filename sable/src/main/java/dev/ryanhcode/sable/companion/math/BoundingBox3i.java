/*
 * A mutable block box whose min and max are both inclusive block coordinates. It starts inverted,
 * with min at Integer.MAX_VALUE and max at Integer.MIN_VALUE. Because of that, the first expandTo
 * sets both ends to that block.
 */
package dev.ryanhcode.sable.companion.math;

/**
 * A mutable integer block box. A new box is empty until {@link #expandTo} adds a block.
 */
public class BoundingBox3i implements BoundingBox3ic {

    /**
     * While the box is empty, min is greater than max on every axis.
     */
    public int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
    public int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;

    public BoundingBox3i() {
    }

    public BoundingBox3i(final int minX, final int minY, final int minZ, final int maxX, final int maxY, final int maxZ) {
        // The values are stored as given, with no check that min is at most max.
        this.set(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public BoundingBox3i set(final int minX, final int minY, final int minZ, final int maxX, final int maxY, final int maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
        return this;
    }

    /**
     * Grows the box to include the block at (x, y, z).
     */
    public BoundingBox3i expandTo(final int x, final int y, final int z) {
        // Example: on an empty box, expandTo(3, 0, -1) gives min = max = (3, 0, -1). A following
        // expandTo(1, 2, 0) gives min (1, 0, -1) and max (3, 2, 0).
        return this.set(Math.min(this.minX, x), Math.min(this.minY, y), Math.min(this.minZ, z),
                Math.max(this.maxX, x), Math.max(this.maxY, y), Math.max(this.maxZ, z));
    }

    @Override
    public int minX() {
        return this.minX;
    }

    @Override
    public int minY() {
        return this.minY;
    }

    @Override
    public int minZ() {
        return this.minZ;
    }

    @Override
    public int maxX() {
        return this.maxX;
    }

    @Override
    public int maxY() {
        return this.maxY;
    }

    @Override
    public int maxZ() {
        return this.maxZ;
    }
}
