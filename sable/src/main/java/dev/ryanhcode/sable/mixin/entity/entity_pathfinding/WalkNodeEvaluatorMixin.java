package dev.ryanhcode.sable.mixin.entity.entity_pathfinding;

import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1308;
import net.minecraft.class_14;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_8;
import net.minecraft.class_9;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fix pathing on plots by transforming positions to local space<br>
 *
 * Things to test:<br>
 * Swimming pathfinding
 */
@Mixin(class_14.class)
public abstract class WalkNodeEvaluatorMixin extends class_8 {

    /**
     * Redirect the block Y position of the mob to be local
     */
    @Redirect(method = "method_21", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_31478()I"))
    private int sable$redirectGetBlockY(final class_1308 instance) {
        // This looks up the sub-level itself instead of reading the shared mobPosition, so it does
        // not depend on the HEAD inject having run.
        final SubLevel trackingSubLevel = Sable.HELPER.getTrackingSubLevel(instance);
        if (trackingSubLevel != null) {
            // Uses the same inverse pose transform as mobPosition, so the block Y agrees with the
            // redirected X and Z.
            return class_3532.method_15357(trackingSubLevel.logicalPose().transformPositionInverse(instance.method_19538()).field_1351);
        }
        return instance.method_31478();
    }

    /**
     * Initialize the mob's position for use in the other methods
     */
    @Inject(method = "method_21", at = @At("HEAD"))
    private void sable$init(final CallbackInfoReturnable<class_9> cir,
                            @Share("mobPosition") LocalRef<class_243> mobPosition) {

        // HEAD runs before every redirect below in method_21. The shared mobPosition is therefore
        // set before any getter reads it, and each call of method_21 gets its own value.
        final SubLevel trackingSubLevel = sable$getTrackingSubLevel();
        if (trackingSubLevel != null) {
            mobPosition.set(trackingSubLevel.logicalPose().transformPositionInverse(this.field_33.method_19538())); // 'mob'
        } else {
            mobPosition.set(this.field_33.method_19538()); // 'mob'
        }
    }

    /**
     * Redirect the x position of the mob to be local
     */
    @Redirect(method = "method_21", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_23317()D"))
    private double sable$redirectGetX(final class_1308 instance,
                                      @Share("mobPosition") LocalRef<class_243> mobPosition) {
        // Reads the shared value rather than transforming again, so X, Y, Z and the block position
        // within one call all come from one pose snapshot.
        return mobPosition.get().field_1352;
    }

    /**
     * Redirect the z position of the mob to be local
     */
    @Redirect(method = "method_21", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_23321()D"))
    private double sable$redirectGetZ(final class_1308 instance,
                                      @Share("mobPosition") LocalRef<class_243> mobPosition) {
        return mobPosition.get().field_1350;
    }

    /**
     * Redirect the y position of the mob to be local
     */
    @Redirect(method = "method_21", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_23318()D"))
    private double sable$redirectGetY(final class_1308 instance,
                                      @Share("mobPosition") LocalRef<class_243> mobPosition) {
        return mobPosition.get().field_1351;
    }

    /**
     * Redirect the method to get the block position the mob is standing in to be local
     */
    @Redirect(method = "method_21", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_24515()Lnet/minecraft/class_2338;"))
    private class_2338 sable$redirectBlockPosition(final class_1308 instance,
                                                   @Share("mobPosition") LocalRef<class_243> mobPosition) {
        // Built from the local double position, not from the entity's own block position, so it
        // matches the redirected coordinates.
        return class_2338.method_49638(mobPosition.get());
    }

    /**
     * Initialize the mob's position for use in the other methods
     */
    @Inject(method = "method_29578", at = @At("HEAD"))
    private void sable$canReachWithoutCollision(final CallbackInfoReturnable<Boolean> cir,
                                                @Share("mobPosition") LocalRef<class_243> mobPosition) {

        // The same seeding is done for method_29578. A @Share value is scoped to its target
        // method, so the one set for method_21 is not visible here.
        final SubLevel trackingSubLevel = sable$getTrackingSubLevel();
        if (trackingSubLevel != null) {
            mobPosition.set(trackingSubLevel.logicalPose().transformPositionInverse(this.field_33.method_19538())); // 'mob'
        } else {
            mobPosition.set(this.field_33.method_19538()); // 'mob'
        }
    }

    @Unique
    private SubLevel sable$getTrackingSubLevel() {
        // Looked up on every call; nothing is cached on the evaluator.
        return Sable.HELPER.getTrackingSubLevel(this.field_33);
    }

    /**
     * Redirect the x position of the mob to be local
     */
    @Redirect(method = "method_29578", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_23317()D"))
    private double sable$redirectGetX2(final class_1308 instance,
                                       @Share("mobPosition") LocalRef<class_243> mobPosition) {
        return mobPosition.get().field_1352;
    }

    /**
     * Redirect the z position of the mob to be local
     */
    @Redirect(method = "method_29578", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_23321()D"))
    private double sable$redirectGetZ2(final class_1308 instance,
                                       @Share("mobPosition") LocalRef<class_243> mobPosition) {
        return mobPosition.get().field_1350;
    }

    /**
     * Redirect the y position of the mob to be local
     */
    @Redirect(method = "method_29578", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_23318()D"))
    private double sable$redirectGetY2(final class_1308 instance,
                                       @Share("mobPosition") LocalRef<class_243> mobPosition) {
        return mobPosition.get().field_1351;
    }

    /**
     * Move the mob's bounding box into local space
     */
    @Redirect(method = "method_29578", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_5829()Lnet/minecraft/class_238;"))
    private class_238 sable$localBoundingBox(final class_1308 instance) {
        // The box is only translated, by the local position minus the world position. For example,
        // world x 100 and local x 4 shift it by -96 in x; rotation is not applied.
        final SubLevel trackingSubLevel = sable$getTrackingSubLevel();
        if (trackingSubLevel != null) {
            // TODO: eliminate rotation so that the moving / immoving AABB transform correctly
            return instance.method_5829().method_997(trackingSubLevel.logicalPose()
                    .transformPositionInverse(this.field_33.method_19538()).method_1020(this.field_33.method_19538()));
        }
        // An untracked mob keeps its original box.
        return instance.method_5829();
    }
}
