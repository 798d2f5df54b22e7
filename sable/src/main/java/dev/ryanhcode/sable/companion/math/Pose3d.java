package dev.ryanhcode.sable.companion.math;

import net.minecraft.class_243;
import org.joml.Quaterniond;
import org.joml.Vector3d;

/**
 * A mutable pose; the accessors return the live JOML objects.
 */
public class Pose3d implements Pose3dc {

    private final Vector3d position = new Vector3d();
    private final Quaterniond orientation = new Quaterniond();
    private final Vector3d scale = new Vector3d(1.0, 1.0, 1.0);
    private final Vector3d rotationPoint = new Vector3d();

    public Pose3d() {
    }

    public Pose3d(final Pose3dc other) {
        this.set(other);
    }

    public Pose3d set(final Pose3dc other) {
        this.position.set(other.position());
        this.orientation.set(other.orientation());
        this.scale.set(other.scale());
        this.rotationPoint.set(other.rotationPoint());
        return this;
    }

    /**
     * Interpolates from {@code a} (t = 0) to {@code b} (t = 1) into {@code dest}, slerping the orientation.
     */
    public static Pose3d lerp(final Pose3dc a, final Pose3dc b, final double t, final Pose3d dest) {
        a.position().lerp(b.position(), t, dest.position);
        a.orientation().slerp(b.orientation(), t, dest.orientation);
        a.scale().lerp(b.scale(), t, dest.scale);
        a.rotationPoint().lerp(b.rotationPoint(), t, dest.rotationPoint);
        return dest;
    }

    @Override
    public Vector3d position() {
        return this.position;
    }

    @Override
    public Quaterniond orientation() {
        return this.orientation;
    }

    @Override
    public Vector3d scale() {
        return this.scale;
    }

    @Override
    public Vector3d rotationPoint() {
        return this.rotationPoint;
    }

    /**
     * Maps a plot direction to world space (orientation and scale, no translation), in place.
     */
    public Vector3d transformNormal(final Vector3d normal) {
        return this.orientation.transform(normal.mul(this.scale));
    }

    /**
     * Maps a world direction to plot space, in place.
     */
    public Vector3d transformNormalInverse(final Vector3d normal) {
        return this.orientation.transformInverse(normal).div(this.scale);
    }

    public class_243 transformNormal(final class_243 normal) {
        return JOMLConversion.toMojang(this.transformNormal(JOMLConversion.toJOML(normal)));
    }

    public class_243 transformNormalInverse(final class_243 normal) {
        return JOMLConversion.toMojang(this.transformNormalInverse(JOMLConversion.toJOML(normal)));
    }
}
