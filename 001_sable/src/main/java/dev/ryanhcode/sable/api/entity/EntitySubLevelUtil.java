package dev.ryanhcode.sable.api.entity;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.math.OrientedBoundingBox3d;
import dev.ryanhcode.sable.companion.math.Pose3dc;
import dev.ryanhcode.sable.index.SableTags;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1297;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaterniond;
import org.joml.Quaterniondc;
import org.joml.Vector3d;

/**
 * How entities relate to the sub-levels around them
 */
public final class EntitySubLevelUtil {

    /**
     * Below this tilt, in radians, a sub-level counts as flat
     */
    private static final double FLAT_ANGLE = 1.0E-4;

    private EntitySubLevelUtil() {
    }

    /**
     * Whether an entity found in plot space is moved out to world space; entities that live in
     * plots (those destroyed when they leave one) stay
     */
    public static boolean shouldKick(final class_1297 entity) {
        return !entity.method_5864().method_20210(SableTags.DESTROY_WHEN_LEAVING_PLOT);
    }

    /**
     * The tilt of the sub-level the entity stands on or rides in: the turn taking the world's up to
     * the sub-level's up, without its yaw. Null when there is no such sub-level or it lies flat.
     */
    public static @Nullable Quaterniondc getCustomEntityOrientation(final class_1297 entity, final float partialTick) {
        SubLevel subLevel = Sable.HELPER.getTrackingSubLevel(entity);
        if (subLevel == null) {
            subLevel = Sable.HELPER.getVehicleSubLevel(entity);
        }
        if (subLevel == null) {
            return null;
        }

        final Pose3dc pose = subLevel instanceof final ClientSubLevel clientSubLevel ? clientSubLevel.renderPose(partialTick) : subLevel.logicalPose();
        final Vector3d up = pose.orientation().transform(OrientedBoundingBox3d.UP, new Vector3d());
        if (up.angle(OrientedBoundingBox3d.UP) < FLAT_ANGLE) {
            return null;
        }
        return new Quaterniond().rotationTo(OrientedBoundingBox3d.UP, up);
    }

    /**
     * Sets the entity's previous and last render positions to its current one, so nothing
     * interpolates a streak after it was moved
     */
    public static void setOldPosNoMovement(final class_1297 entity) {
        entity.field_6014 = entity.field_6038 = entity.method_23317();
        entity.field_6036 = entity.field_5971 = entity.method_23318();
        entity.field_5969 = entity.field_5989 = entity.method_23321();
    }
}
