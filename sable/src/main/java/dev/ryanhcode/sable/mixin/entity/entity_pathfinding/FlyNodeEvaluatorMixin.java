/*
 * Adapts method_21 and method_47934 of class_6 so that a mob tracking a sub-level is placed in
 * that sub-level's local frame. A HEAD inject computes the local position once and stores it in a
 * @Share slot. Four redirects then replace each call in method_21 to method_23317, method_23318,
 * method_23321 and method_31478 with reads of that stored vector. method_47934 is overwritten to
 * move the mob's bounding box by the same offset before it picks candidate block positions.
 */
package dev.ryanhcode.sable.mixin.entity.entity_pathfinding;

import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.List;

import net.minecraft.class_1308;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_6;
import net.minecraft.class_8;
import net.minecraft.class_9;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_6.class)
public abstract class FlyNodeEvaluatorMixin extends class_8 {

    /**
     * This must run at HEAD so the shared slot is filled before any redirected call reads it; the
     * redirects call get() without a null check.
     */
    @Inject(method = "method_21", at = @At("HEAD"))
    private void sable$init(CallbackInfoReturnable<class_9> cir, @Share("mobPosition") LocalRef<class_243> mobPosition) {
        final SubLevel trackingSubLevel = Sable.HELPER.getTrackingSubLevel(this.field_33);
        if (trackingSubLevel != null) {
            mobPosition.set(trackingSubLevel.logicalPose().transformPositionInverse(this.field_33.method_19538()));
        } else {
            // An untracked mob stores its plain position, so the redirects return the same
            // coordinates the replaced calls read from the mob.
            mobPosition.set(this.field_33.method_19538());
        }
    }

    @Redirect(method = "method_21", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_31478()I"))
    private int sable$redirectGetBlockY(class_1308 mob, @Share("mobPosition") LocalRef<class_243> mobPosition) {
        // The block y is derived from the stored y through class_3532.method_15357 instead of
        // being asked from the mob, which keeps it in the same frame as the x and z redirects.
        return class_3532.method_15357(mobPosition.get().field_1351);
    }

    @Redirect(method = "method_21", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_23317()D"))
    private double sable$redirectGetX(class_1308 mob, @Share("mobPosition") LocalRef<class_243> mobPosition) {
        return mobPosition.get().field_1352;
    }

    @Redirect(method = "method_21", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_23318()D"))
    private double sable$redirectGetY(class_1308 mob, @Share("mobPosition") LocalRef<class_243> mobPosition) {
        return mobPosition.get().field_1351;
    }

    @Redirect(method = "method_21", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_23321()D"))
    private double sable$redirectGetZ(class_1308 mob, @Share("mobPosition") LocalRef<class_243> mobPosition) {
        return mobPosition.get().field_1350;
    }

    /**
     * @reason Transform the bounding box of the mob and the start point from sub-levels
     */
    @Overwrite
    private Iterable<class_2338> method_47934(class_1308 mob) {
        final class_238 mobBounds = mob.method_5829();
        // A result from method_995 below 1.0 takes the sampled-area branch; anything else returns
        // four corner positions.
        final boolean small = mobBounds.method_995() < 1.0;
        final SubLevel trackingSubLevel = Sable.HELPER.getTrackingSubLevel(this.field_33);

        class_243 localPosition = this.field_33.method_19538();
        if (trackingSubLevel != null) {
            // Without a tracked sub-level, localPosition stays equal to the world position.
            localPosition = trackingSubLevel.logicalPose().transformPositionInverse(localPosition);
        }

        // The box is shifted by the local position minus the world position, so it keeps its size
        // but moves with the mob into local space; without a sub-level the shift is zero.
        final class_238 localMobBounds = mob.method_5829().method_997(localPosition.method_1020(this.field_33.method_19538()));
        if (small) {
            // Math.max stops the growth from going negative. Example: a box whose method_17939 is
            // 0.6 gives xSize of about 0.5, while a value of 1.1 or more gives 0.
            final double xSize = Math.max(0.0, 1.1F - mobBounds.method_17939());
            final double ySize = Math.max(0.0, 1.1F - mobBounds.method_17940());
            final double zSize = Math.max(0.0, 1.1F - mobBounds.method_17941());
            // The grown box is built from the local box, so all six bounds below are in sub-level
            // space.
            final class_238 localBounds = localMobBounds.method_1009(xSize, ySize, zSize);
            // Each of the six bounds goes through class_3532.method_15357 and is passed with
            // mob.method_59922() and the constant 10.
            return class_2338.method_27156(
                    mob.method_59922(),
                    10,
                    class_3532.method_15357(localBounds.field_1323),
                    class_3532.method_15357(localBounds.field_1322),
                    class_3532.method_15357(localBounds.field_1321),
                    class_3532.method_15357(localBounds.field_1320),
                    class_3532.method_15357(localBounds.field_1325),
                    class_3532.method_15357(localBounds.field_1324)
            );
        } else {
            // The larger-mob branch uses one y for all four corners: the block y of the local
            // position.
            final int blockY = class_3532.method_15357(localPosition.field_1351);
            // Returns the four horizontal corners of the local box at that y, as an immutable
            // list.
            return List.of(
                    class_2338.method_49637(localMobBounds.field_1323, blockY, localMobBounds.field_1321),
                    class_2338.method_49637(localMobBounds.field_1323, blockY, localMobBounds.field_1324),
                    class_2338.method_49637(localMobBounds.field_1320, blockY, localMobBounds.field_1321),
                    class_2338.method_49637(localMobBounds.field_1320, blockY, localMobBounds.field_1324)
            );
        }
    }
}
