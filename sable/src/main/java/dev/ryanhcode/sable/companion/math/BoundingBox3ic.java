package dev.ryanhcode.sable.companion.math;

import net.minecraft.class_238;

/**
 * A read-only integer block box; both corners are inclusive block coordinates.
 */
public interface BoundingBox3ic {

    int minX();

    int minY();

    int minZ();

    int maxX();

    int maxY();

    int maxZ();

    /**
     * The box covering the blocks, e.g. block 3..5 gives 3.0 to 6.0.
     */
    default class_238 toAABB() {
        return new class_238(this.minX(), this.minY(), this.minZ(), this.maxX() + 1.0, this.maxY() + 1.0, this.maxZ() + 1.0);
    }
}
