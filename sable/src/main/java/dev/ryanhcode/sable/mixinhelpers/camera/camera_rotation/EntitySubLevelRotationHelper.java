package dev.ryanhcode.sable.mixinhelpers.camera.camera_rotation;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.math.OrientedBoundingBox3d;
import dev.ryanhcode.sable.companion.math.Pose3dc;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.function.Function;

import net.minecraft.class_1297;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaterniond;
import org.joml.Vector3d;

/**
 * The turn an entity is drawn with on a tilted sub-level.
 */
public final class EntitySubLevelRotationHelper {

    /**
     * Below this tilt, in radians, a sub-level counts as flat
     */
    private static final double FLAT_ANGLE = 1.0E-4;

    private EntitySubLevelRotationHelper() {
    }

    /**
     * The orientation to draw the entity with: the tilt of the sub-level it stands on or rides in
     * (the turn taking the world's up to the sub-level's up, without its yaw), at the pose the
     * getter picks (such as the render pose). Null when there is no such sub-level or it lies flat.
     *
     * @param partialTick the frame's partial tick; the pose getter already stands for it
     */
    public static @Nullable Quaterniond getEntityOrientation(final class_1297 entity, final Function<SubLevel, Pose3dc> poseGetter, final float partialTick, final Type type) {
        SubLevel subLevel = Sable.HELPER.getTrackingSubLevel(entity);
        if (subLevel == null) {
            subLevel = Sable.HELPER.getVehicleSubLevel(entity);
        }
        if (subLevel == null) {
            return null;
        }

        final Vector3d up = poseGetter.apply(subLevel).orientation().transform(OrientedBoundingBox3d.UP, new Vector3d());
        if (up.angle(OrientedBoundingBox3d.UP) < FLAT_ANGLE) {
            return null;
        }
        return new Quaterniond().rotationTo(OrientedBoundingBox3d.UP, up);
    }

    /**
     * What is drawn turned
     */
    public enum Type {
        /**
         * An entity's body, which keeps its own yaw: only the sub-level's tilt applies
         */
        ENTITY
    }
}
