/*
 * Wraps the method_60717 check inside the static method_60711. If the owner (method_35057) has a
 * tracking sub-level, the candidate is first tested in that sub-level's local space, and it is
 * accepted there only if the sub-level is upright enough. If that does not accept it, the animal's
 * box is moved to the candidate and checked against every intersecting sub-level. Any non-air
 * block at the box centre rejects the candidate. Otherwise the original check runs on the
 * unchanged world position.
 */
package dev.ryanhcode.sable.mixin.entity.tamed_teleport;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.math.OrientedBoundingBox3d;
import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1321;
import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.joml.Vector3d;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1321.class)
public class TamableAnimalMixin {

    // Reused scratch box for the teleport target bounds

    @Unique
    private static final BoundingBox3d sable$BOX = new BoundingBox3d();

    @WrapOperation(method = "method_60711", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1321;method_60717(Lnet/minecraft/class_2338;)Z"))
    private static boolean sable$canTeleportTo(final class_1321 instance, final class_2338 blockPos, final Operation<Boolean> original) {

        // If the owner is on a sub-level, test the target position in the sub-level's local space

        final SubLevel subLevel = Sable.HELPER.getTrackingSubLevel(instance.method_35057());
        if (subLevel != null) {
            // The method_46558 vector of the world block position is mapped through the inverse
            // logical pose, then turned back into a class_2338.
            final class_2338 pos = class_2338.method_49638(subLevel.logicalPose().transformPositionInverse(blockPos.method_46558()));

            if (original.call(instance, pos)) {
                // Only accept it if the sub-level is roughly upright

                final double dot = subLevel.logicalPose().transformNormal(new Vector3d(0.0D, 1.0D, 0.0D)).dot(OrientedBoundingBox3d.UP);
                // A dot of 0.85 or less does not reject the candidate; control falls through to
                // the obstruction test and the world-space check below.
                if (dot > 0.85D) {
                    return true;
                }
            }
        }

        // Reject targets obstructed by blocks of any intersecting sub-level

        sable$BOX.set(instance.method_5829().method_996(blockPos.method_10059(instance.method_24515())));

        final Iterable<SubLevel> subLevels = Sable.HELPER.getAllIntersecting(instance.method_37908(), sable$BOX);
        for (final SubLevel intersectingSubLevel : subLevels) {
            final Vector3d center = sable$BOX.center();
            // Only the single block holding the box centre is tested in each sub-level, not the
            // whole box volume.
            final class_2338 pos = class_2338.method_49638(intersectingSubLevel.logicalPose().transformPositionInverse(new class_243(center.x(), center.y(), center.z())));

            if (!instance.method_37908().method_8320(pos).method_26215()) { // isAir
                // The first non-air block in any intersecting sub-level rejects the target without
                // calling the original check.
                return false;
            }
        }

        // This point is reached when there is no tracking sub-level or the local test failed, and
        // no sub-level blocks the box centre.
        return original.call(instance, blockPos);
    }
}
