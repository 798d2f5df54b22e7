/*
 * Wraps method_8685 of class_1959 so that a true result can become false, but a false result never
 * becomes true. For a class_1937 reader, the position is first moved into world space through the
 * pose of any sub-level that contains it. Every other sub-level overlapping that block is then
 * checked, and the result turns false if any block in the overlap, mapped into that sub-level's
 * own space, fails method_45474.
 */
package dev.ryanhcode.sable.mixin.prevent_freezing;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.ryanhcode.sable.ActiveSableCompanion;
import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_4538;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1959.class)
public class BiomeMixin {

    @WrapMethod(method = "method_8685")
    public boolean sable$preventFreezing(final class_4538 levelReader, final class_2338 blockPos, final boolean checkLight, final Operation<Boolean> original) {
        final boolean shouldFreeze = original.call(levelReader, blockPos, checkLight);

        // A false original result is returned at once, so no sub-level lookups run for blocks that
        // already fail.
        if(!shouldFreeze) {
            return false;
        }

        if (levelReader instanceof class_1937 level) {
            final ActiveSableCompanion helper = Sable.HELPER;

            // Prevent water from freezing on the edge of a sub-level
            final SubLevel parent = helper.getContaining(level, blockPos);

            class_2338 projectedPos = blockPos;

            if (parent != null) {
                projectedPos = class_2338.method_49638(parent.logicalPose().transformPosition(projectedPos.method_46558()));
            }

            final BoundingBox3d bb3d = new BoundingBox3d(projectedPos);

            final Iterable<SubLevel> allIntersecting = helper.getAllIntersecting(level, bb3d);

            for (final SubLevel subLevel : allIntersecting) {
                // The sub-level the position was projected out of is skipped, so the position is
                // not tested against its own source.
                if(subLevel == parent) {
                    continue;
                }

                // The box is reset on every pass to the one-block cube at projectedPos, e.g.
                // (10,64,-3) to (11,65,-2), because the transformInverse call below changes bb3d
                // in place.
                bb3d.set(
                        projectedPos.method_10263(), projectedPos.method_10264(), projectedPos.method_10260(),
                        projectedPos.method_10263() + 1, projectedPos.method_10264() + 1, projectedPos.method_10260() + 1
                );

                bb3d.transformInverse(subLevel.logicalPose());

                if (class_2338.method_29715(bb3d.toMojang()).anyMatch((pos) -> !level.method_8320(pos).method_45474())) {
                    return false;
                }
            }
        }

        return true;
    }
}
