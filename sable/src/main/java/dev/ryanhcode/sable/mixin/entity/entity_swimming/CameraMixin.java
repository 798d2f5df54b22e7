/*
 * Adjusts the value returned by method_19334 so that the fluid around the camera is found in
 * sub-levels as well as in the world. When the original result is class_5636.field_27888, each
 * sub-level whose bounds meet a one-block box around field_18712 is checked through
 * sable$getFluidInCameraAt, using that sub-level's render pose. The first sub-level that gives a
 * non-null result sets the return value, and the rest are skipped. The helper tests for water at
 * the camera point itself. It then tests five near-plane points for lava or powder snow.
 */
package dev.ryanhcode.sable.mixin.entity.entity_swimming;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.companion.math.Pose3dc;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.Arrays;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_4184;
import net.minecraft.class_5636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4184.class)
public abstract class CameraMixin {

    @Shadow
    private class_243 field_18712;

    @Shadow
    private class_1922 field_18710;

    @Shadow
    public abstract class_4184.class_6355 method_36425();

    @SuppressWarnings("TypeMayBeWeakened")
    @Inject(method = "method_19334", at = @At("RETURN"), cancellable = true)
    public void sable$getFluidInCamera(final CallbackInfoReturnable<class_5636> cir) {
        // Sub-levels are only consulted when the original result is field_27888; any other result
        // from method_19334 is kept.
        if (cir.getReturnValue() == class_5636.field_27888) {
            // The box reaches 0.5 each way from field_18712, so a position of (10.2, 64.7, -3.1)
            // gives corners (9.7, 64.2, -3.6) and (10.7, 65.2, -2.6).
            final BoundingBox3d bounds = new BoundingBox3d(
                    this.field_18712.field_1352 - 0.5, this.field_18712.field_1351 - 0.5, this.field_18712.field_1350 - 0.5,
                    this.field_18712.field_1352 + 0.5, this.field_18712.field_1351 + 0.5, this.field_18712.field_1350 + 0.5
            );

            // getAllIntersecting takes a class_1937, so field_18710 is cast; if it held some other
            // class_1922 the cast would throw ClassCastException.
            final Iterable<SubLevel> intersecting = Sable.HELPER.getAllIntersecting((class_1937) this.field_18710, bounds);

            for (final SubLevel subLevel : intersecting) {
                // The cast to ClientSubLevel gives access to renderPose rather than logicalPose.
                // Because the loop stops at the first non-null result, the iteration order of
                // intersecting decides which sub-level wins when several overlap.
                final class_5636 fogType = this.sable$getFluidInCameraAt(((ClientSubLevel) subLevel).renderPose());

                if (fogType != null) {
                    cir.setReturnValue(fogType);
                    break;
                }
            }
        }
    }

    /**
     * @return the fog type for the camera in the given sub-level pose, or null if there is none
     */
    @Unique
    private class_5636 sable$getFluidInCameraAt(final Pose3dc pose) {
        // The inverse of the pose maps the world camera position into the sub-level's local
        // coordinates. The block and fluid lookups below query field_18710 with those local
        // coordinates.
        final class_243 localPosition = pose.transformPositionInverse(this.field_18712);

        // Check if the block at the current position is water
        final class_2338 localBlockPosition = class_2338.method_49638(localPosition);
        final class_3610 fluidState = this.field_18710.method_8316(localBlockPosition);
        // Water counts only if the local y is strictly below the block's base y plus the fluid
        // height. For example, a block at y 64 with height 0.5 matches only for y below 64.5.
        if (fluidState.method_15767(class_3486.field_15517) && localPosition.field_1351 < localBlockPosition.method_10264() + fluidState.method_15763(this.field_18710, localBlockPosition)) {
            return class_5636.field_27886;
        } else {
            // Not in water, search the near plane for lava or powder snow
            final class_4184.class_6355 nearPlane = this.method_36425();

            // Each of the five near-plane vectors is added to field_18712 before it is mapped into
            // local space. The method returns on the first hit, so the list order sets the
            // priority between points.
            for (final class_243 planeDir : Arrays.asList(nearPlane.method_36427(0.0F, 0.0F), nearPlane.method_36426(), nearPlane.method_36429(), nearPlane.method_36430(), nearPlane.method_36431())) {
                final class_243 localPos = pose.transformPositionInverse(this.field_18712.method_1019(planeDir));
                final class_2338 blockPos = class_2338.method_49638(localPos);
                final class_3610 planeFluidState = this.field_18710.method_8316(blockPos);
                if (planeFluidState.method_15767(class_3486.field_15518)) {
                    // This lava test uses <= against the surface height, where the water test
                    // above uses <.
                    if (localPos.field_1351 <= planeFluidState.method_15763(this.field_18710, blockPos) + blockPos.method_10264()) {
                        return class_5636.field_27885;
                    }
                } else {
                    // The block state is read only when the fluid is not in the field_15518 tag. A
                    // point whose fluid is in that tag but lies above its surface therefore skips
                    // the powder snow test.
                    final class_2680 blockState = this.field_18710.method_8320(blockPos);
                    if (blockState.method_27852(class_2246.field_27879)) {
                        return class_5636.field_27887;
                    }
                }
            }
        }

        // Null tells the caller to keep trying the other intersecting sub-levels.
        return null;
    }
}
