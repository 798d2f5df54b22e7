/*
 * At the start of method_6349 on class_1409, a tracked entity's position goes through the inverse
 * of its sub-level's pose and becomes a block position. The method then returns method_6348 for
 * that local position and skips the rest. Untracked entities fall through to the unchanged method.
 */
package dev.ryanhcode.sable.mixin.entity.entity_pathfinding;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_11;
import net.minecraft.class_1297;
import net.minecraft.class_1409;
import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1409.class)
public abstract class GroundPathNavigationMixin {

    @Shadow
    public abstract class_11 method_6348(class_2338 pos, int accuracy);

    @Inject(method = "method_6349", at = @At("HEAD"), cancellable = true)
    private void sable$createPath(class_1297 entity, int accuracy, CallbackInfoReturnable<class_11> cir) {
        final SubLevel trackingSubLevel = Sable.HELPER.getTrackingSubLevel(entity);
        if (trackingSubLevel != null) {
            final class_2338 localPos = class_2338.method_49638(trackingSubLevel.logicalPose().transformPositionInverse(entity.method_19538()));
            // accuracy passes through untouched; only the target position is moved into the
            // sub-level frame.
            cir.setReturnValue(this.method_6348(localPos, accuracy));
        }
    }
}
