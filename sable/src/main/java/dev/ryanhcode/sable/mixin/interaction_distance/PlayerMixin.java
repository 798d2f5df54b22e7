/*
 * Widens two reach checks of class_1657 for targets inside a sub-level. Each hook finds the
 * sub-level that contains the target and moves the player's method_33571 position into that
 * sub-level's local space with the inverse of its logical pose. It then compares the squared
 * distance to the target box against the squared sum of range and slop. A pass forces true. A
 * miss, or a target outside any sub-level, lets the original check decide.
 */
package dev.ryanhcode.sable.mixin.interaction_distance;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Handle interaction distance to blocks and bounding boxes inside sub-levels, measured in the sub-level's local space
 */
@Mixin(class_1657.class)
public abstract class PlayerMixin extends class_1309 {
    /**
     * Needed only so the mixin can extend class_1309, which gives it the inherited method_37908
     * and method_33571 used by the hooks.
     */
    protected PlayerMixin(final class_1299<? extends class_1309> entityType, final class_1937 level) {
        super(entityType, level);
    }

    /**
     * Range used by the block hook.
     */
    @Shadow public abstract double method_55754();

    /**
     * Range used by the entity hook.
     */
    @Shadow public abstract double method_55755();

    @Inject(method = "method_56093", at = @At("HEAD"), cancellable = true)
    private void sable$canInteractWithBlock(final class_2338 pos, final double slop, final CallbackInfoReturnable<Boolean> cir) {
        final SubLevel subLevel = Sable.HELPER.getContaining(this.method_37908(), pos);

        if (subLevel != null) {
            // For example, a range of 4.5 with slop 1.0 gives a limit of 5.5, so the squared
            // distance must stay below 30.25.
            final double rangeWithSlop = this.method_55754() + slop;
            final class_243 eyePos = subLevel.logicalPose().transformPositionInverse(this.method_33571());
            // The box built from pos and the transformed eyePos are both in the sub-level's local
            // coordinates. method_49271 is compared against a square, so it yields a squared
            // distance.
            final boolean closeEnough = new class_238(pos).method_49271(eyePos) < rangeWithSlop * rangeWithSlop;
            // Only a pass is forced, and a miss never forces false.
            if (closeEnough) {
                cir.setReturnValue(true);
            }
        }
    }

    @Inject(method = "method_56092", at = @At("HEAD"), cancellable = true)
    private void sable$canInteractWithEntity(final class_238 aabb, final double slop, final CallbackInfoReturnable<Boolean> cir) {
        // The sub-level is chosen from the box's method_61124 point alone, so the whole box is
        // judged in the space of the sub-level containing that point.
        final SubLevel subLevel = Sable.HELPER.getContaining(this.method_37908(), aabb.method_61124());

        if (subLevel != null) {
            final double rangeWithSlop = this.method_55755() + slop;
            final class_243 eyePos = subLevel.logicalPose().transformPositionInverse(this.method_33571());
            final boolean closeEnough = aabb.method_49271(eyePos) < rangeWithSlop * rangeWithSlop;
            if (closeEnough) {
                cir.setReturnValue(true);
            }
        }
    }
}
