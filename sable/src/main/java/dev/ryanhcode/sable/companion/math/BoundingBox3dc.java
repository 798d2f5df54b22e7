package dev.ryanhcode.sable.companion.math;

/**
 * A read-only double axis-aligned box.
 */
public interface BoundingBox3dc {

    double minX();

    double minY();

    double minZ();

    double maxX();

    double maxY();

    double maxZ();

    /**
     * Whether the two boxes overlap with positive volume (touching faces do not count).
     */
    default boolean intersects(final BoundingBox3dc other) {
        return this.minX() < other.maxX() && this.maxX() > other.minX()
                && this.minY() < other.maxY() && this.maxY() > other.minY()
                && this.minZ() < other.maxZ() && this.maxZ() > other.minZ();
    }
}
