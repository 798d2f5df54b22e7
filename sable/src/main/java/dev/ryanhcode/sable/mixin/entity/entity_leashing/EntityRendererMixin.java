/*
 * Redirects two holder-entity lookups inside method_61049 of class_897: the rope hold position and
 * the eye position. Each redirect finds the sub-level that contains the point and lifts the point
 * to world space with that sub-level's pose. If the leashed entity is itself in a sub-level, it
 * then maps the point into that sub-level's local space, so both ends of the leash are drawn in
 * one frame.
 */
package dev.ryanhcode.sable.mixin.entity.entity_leashing;

import com.llamalad7.mixinextras.sugar.Local;

import dev.ryanhcode.sable.ActiveSableCompanion;
import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.JOMLConversion;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_897;

import org.joml.Vector3d;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_897.class)
public class EntityRendererMixin {

    /**
     * Forcibly project the attach entity's attach point out of a sub-level if the entity isn't in a sub-level or is in another sub-level
     */
    @Redirect(method = "method_61049", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_30951(F)Lnet/minecraft/class_243;"))
    private class_243 sable$getRopeHoldPosition(final class_1297 instance, final float partialTick, @Local(argsOnly = true, ordinal = 0) final class_1297 leashedEntity) {
        final ActiveSableCompanion helper = Sable.HELPER;
        // The leashed entity's own sub-level decides the final frame; when it is null the point
        // stays in world space.
        final SubLevel leashedSubLevel = helper.getContaining(leashedEntity);

        final Vector3d ropeHoldPosition = JOMLConversion.toJOML(instance.method_30951(partialTick));

        // The lookup uses the point itself in the leashed entity's level, not the holder entity,
        // so the forward transform applies only when the point lies inside a sub-level.
        final SubLevel holdingSubLevel = helper.getContaining(leashedEntity.method_37908(), ropeHoldPosition);
        if (holdingSubLevel != null) {
            // The return value is not kept; the same vector is passed to both transforms and
            // converted back at the end.
            holdingSubLevel.logicalPose().transformPosition(ropeHoldPosition);
        }

        if (leashedSubLevel != null) {
            // Example: when holder and leashed entity share one sub-level, the point is lifted to
            // world space and then taken back into that same sub-level's local space.
            leashedSubLevel.logicalPose().transformPositionInverse(ropeHoldPosition);
        }

        return JOMLConversion.toMojang(ropeHoldPosition);
    }

    /**
     * Forcibly project the attach entity's eye point out of a sub-level if the entity isn't in a sub-level or is in another sub-level
     *
     * @see #sable$getRopeHoldPosition(class_1297, float, class_1297)
     */
    @Redirect(method = "method_61049", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5836(F)Lnet/minecraft/class_243;"))
    private class_243 sable$getEyePosition(final class_1297 instance, final float partialTick, @Local(argsOnly = true, ordinal = 0) final class_1297 leashedEntity) {
        final ActiveSableCompanion helper = Sable.HELPER;
        final SubLevel leashedSubLevel = helper.getContaining(leashedEntity);

        final Vector3d eyePosition = JOMLConversion.toJOML(instance.method_5836(partialTick));

        // Same order as the rope hold redirect: into world space through the containing sub-level
        // first, then into the leashed entity's sub-level.
        final SubLevel holdingSubLevel = helper.getContaining(leashedEntity.method_37908(), eyePosition);
        if (holdingSubLevel != null) {
            holdingSubLevel.logicalPose().transformPosition(eyePosition);
        }

        if (leashedSubLevel != null) {
            leashedSubLevel.logicalPose().transformPositionInverse(eyePosition);
        }

        return JOMLConversion.toMojang(eyePosition);
    }
}
