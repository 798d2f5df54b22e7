package dev.ryanhcode.sable.companion.math;

import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3341;
import org.joml.Matrix4d;
import org.joml.Vector3d;

/**
 * A mutable double axis-aligned box.
 */
public class BoundingBox3d implements BoundingBox3dc {

    public double minX, minY, minZ, maxX, maxY, maxZ;

    public BoundingBox3d() {
    }

    public BoundingBox3d(final double minX, final double minY, final double minZ, final double maxX, final double maxY, final double maxZ) {
        this.set(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public BoundingBox3d(final class_238 box) {
        this.set(box);
    }

    /**
     * The unit cell of a block.
     */
    public BoundingBox3d(final class_2338 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
    }

    /**
     * The blocks of an inclusive block box.
     */
    public BoundingBox3d(final class_3341 box) {
        this(box.method_35415(), box.method_35416(), box.method_35417(), box.method_35418() + 1, box.method_35419() + 1, box.method_35420() + 1);
    }

    /**
     * The span of two points, in any order.
     */
    public BoundingBox3d(final class_243 a, final class_243 b) {
        this(Math.min(a.field_1352, b.field_1352), Math.min(a.field_1351, b.field_1351), Math.min(a.field_1350, b.field_1350),
                Math.max(a.field_1352, b.field_1352), Math.max(a.field_1351, b.field_1351), Math.max(a.field_1350, b.field_1350));
    }

    public BoundingBox3d(final BoundingBox3dc other) {
        this(other.minX(), other.minY(), other.minZ(), other.maxX(), other.maxY(), other.maxZ());
    }

    public BoundingBox3d set(final double minX, final double minY, final double minZ, final double maxX, final double maxY, final double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
        return this;
    }

    public BoundingBox3d set(final class_238 box) {
        return this.set(box.field_1323, box.field_1322, box.field_1321, box.field_1320, box.field_1325, box.field_1324);
    }

    /**
     * Bounds this box taken from local (plot) to world space through the pose, into {@code dest}.
     */
    public BoundingBox3d transform(final Pose3dc pose, final BoundingBox3d dest) {
        return this.bound(pose.bakeIntoMatrix(new Matrix4d()), dest);
    }

    /**
     * Bounds this box taken from world to local (plot) space through the pose, into {@code dest}.
     */
    public BoundingBox3d transformInverse(final Pose3dc pose, final BoundingBox3d dest) {
        return this.transformInverse(pose, new Matrix4d(), dest);
    }

    /**
     * As {@link #transformInverse(Pose3dc, BoundingBox3d)}, using {@code scratch} for the matrix.
     */
    public BoundingBox3d transformInverse(final Pose3dc pose, final Matrix4d scratch, final BoundingBox3d dest) {
        return this.bound(pose.bakeIntoMatrix(scratch).invertAffine(), dest);
    }

    public BoundingBox3d transformInverse(final Pose3dc pose) {
        return this.transformInverse(pose, this);
    }

    /**
     * Bounds the 8 corners of this box mapped through the affine matrix, into {@code dest} (which may be this box).
     */
    private BoundingBox3d bound(final Matrix4d matrix, final BoundingBox3d dest) {
        final Vector3d min = new Vector3d();
        final Vector3d max = new Vector3d();
        matrix.transformAab(this.minX, this.minY, this.minZ, this.maxX, this.maxY, this.maxZ, min, max);
        return dest.set(min.x, min.y, min.z, max.x, max.y, max.z);
    }

    public Vector3d center() {
        return new Vector3d((this.minX + this.maxX) * 0.5, (this.minY + this.maxY) * 0.5, (this.minZ + this.maxZ) * 0.5);
    }

    public class_238 toMojang() {
        return new class_238(this.minX, this.minY, this.minZ, this.maxX, this.maxY, this.maxZ);
    }

    @Override
    public double minX() {
        return this.minX;
    }

    @Override
    public double minY() {
        return this.minY;
    }

    @Override
    public double minZ() {
        return this.minZ;
    }

    @Override
    public double maxX() {
        return this.maxX;
    }

    @Override
    public double maxY() {
        return this.maxY;
    }

    @Override
    public double maxZ() {
        return this.maxZ;
    }
}
