package dev.ryanhcode.sable.companion.math;

import net.minecraft.class_243;
import org.joml.Matrix4d;
import org.joml.Quaterniondc;
import org.joml.Vector3d;
import org.joml.Vector3dc;

/**
 * A read-only pose mapping plot coordinates to world coordinates:
 * {@code world = position + orientation · (scale ∘ (plot − rotationPoint))}.
 */
public interface Pose3dc {

    Vector3dc position();

    Quaterniondc orientation();

    Vector3dc scale();

    Vector3dc rotationPoint();

    /**
     * Maps a plot position to world space, in place.
     */
    default Vector3d transformPosition(final Vector3d position) {
        position.sub(this.rotationPoint()).mul(this.scale());
        return this.orientation().transform(position).add(this.position());
    }

    /**
     * Maps a world position to plot space, in place.
     */
    default Vector3d transformPositionInverse(final Vector3d position) {
        this.orientation().transformInverse(position.sub(this.position()));
        return position.div(this.scale()).add(this.rotationPoint());
    }

    default class_243 transformPosition(final class_243 position) {
        return JOMLConversion.toMojang(this.transformPosition(JOMLConversion.toJOML(position)));
    }

    default class_243 transformPositionInverse(final class_243 position) {
        return JOMLConversion.toMojang(this.transformPositionInverse(JOMLConversion.toJOML(position)));
    }

    /**
     * Writes the plot to world transform into {@code dest} and returns it.
     */
    default Matrix4d bakeIntoMatrix(final Matrix4d dest) {
        final Vector3dc rotationPoint = this.rotationPoint();
        return dest.translation(this.position())
                .rotate(this.orientation())
                .scale(this.scale())
                .translate(-rotationPoint.x(), -rotationPoint.y(), -rotationPoint.z());
    }
}
