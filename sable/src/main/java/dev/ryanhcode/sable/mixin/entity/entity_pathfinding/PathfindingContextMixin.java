/*
 * After the constructor of class_9316 finishes, the final field field_49423 is overwritten for a
 * tracked mob. The new value is the mob's block position after the inverse of its sub-level's pose
 * is applied; @Mutable lets the mixin assign to a field the target declares final.
 */
package dev.ryanhcode.sable.mixin.entity.entity_pathfinding;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1308;
import net.minecraft.class_1941;
import net.minecraft.class_2338;
import net.minecraft.class_9316;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_9316.class)
public class PathfindingContextMixin {

    @Shadow
    @Final
    @Mutable
    private class_2338 field_49423;

    /**
     * Running at TAIL means the constructor's own assignment has already happened, so this value
     * replaces it; an untracked mob keeps the constructor's value.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void sable$init(class_1941 collisionGetter, class_1308 mob, CallbackInfo ci) {
        final SubLevel trackingSubLevel = Sable.HELPER.getTrackingSubLevel(mob);
        if (trackingSubLevel != null) {
            this.field_49423 = class_2338.method_49638(trackingSubLevel.logicalPose().transformPositionInverse(mob.method_19538()));
        }
    }
}
