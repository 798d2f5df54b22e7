package dev.ryanhcode.sable.api.entity;

import dev.ryanhcode.sable.index.SableTags;
import dev.ryanhcode.sable.mixinhelpers.camera.camera_rotation.EntitySubLevelRotationHelper;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;

import net.minecraft.class_1297;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaterniondc;

/**
 * How entities relate to the sub-levels around them
 */
public final class EntitySubLevelUtil {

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
        return EntitySubLevelRotationHelper.getEntityOrientation(entity,
                subLevel -> subLevel instanceof final ClientSubLevel clientSubLevel ? clientSubLevel.renderPose(partialTick) : subLevel.logicalPose(),
                partialTick, EntitySubLevelRotationHelper.Type.ENTITY);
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
