/*
 * Makes entities inside regions that their level's WaterOcclusionContainer marks as occluded
 * behave as if out of fluid. Three hooks use that container: the fluid update method_5692 is cut
 * short with false, a true swimming argument to method_5796 becomes false, and the fluid state
 * sampled in method_5630 is replaced. Levels without a container are never affected.
 */
package dev.ryanhcode.sable.mixin.water_occlusion;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.ryanhcode.sable.sublevel.water_occlusion.WaterOcclusionContainer;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_6862;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityMixin {
    @Shadow
    private class_1937 field_6002;

    @Shadow
    public abstract class_243 method_19538();

    @Shadow
    public abstract class_238 method_5829();

    @Shadow
    public abstract double method_23317();

    @Shadow
    public abstract double method_23320();

    @Shadow
    public abstract double method_23321();

    /**
     * Setting a return value on this cancellable head injection cancels the method. When occluded,
     * none of its body runs for this tag.
     */
    @Inject(method = "method_5692", at = @At("HEAD"), cancellable = true)
    public void sable$updateFluidHeightAndDoFluidPushing(final class_6862<class_3611> pFluidTag, final double pMotionScale, final CallbackInfoReturnable<Boolean> cir) {
        final boolean occluded = this.sable$isOccluded();

        if (occluded) {
            cir.setReturnValue(false);
        }
    }

    @Unique
    private boolean sable$isOccluded() {
        final WaterOcclusionContainer<?> container = WaterOcclusionContainer.getContainer(this.field_6002);

        if (container == null) {
            return false;
        }

        final class_243 pos = this.method_19538();

        // Occluded if either the centre of the bounding box or the entity position is occluded. An
        // entity whose position lies just outside an occluded region but whose box centre lies
        // inside still counts.
        return container.isOccluded(this.method_5829().method_1005()) || container.isOccluded(pos);
    }

    @WrapOperation(method = "method_5790", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5796(Z)V"))
    public void sable$inWaterCheck(final class_1297 instance, final boolean swimming, final Operation<Void> original) {
        // Only a true argument is changed. Because of short-circuiting, a false argument passes
        // straight through without an occlusion lookup.
        if (swimming && this.sable$isOccluded()) {
            original.call(instance, false);
        } else {
            original.call(instance, swimming);
        }
    }

    @WrapOperation(method = "method_5630", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1937;method_8316(Lnet/minecraft/class_2338;)Lnet/minecraft/class_3610;"))
    public class_3610 sable$occludeFluidOnEyes(final class_1937 instance, final class_2338 origPos, final Operation<class_3610> original) {
        final class_3610 originalState = original.call(instance, origPos);

        final WaterOcclusionContainer<?> container = WaterOcclusionContainer.getContainer(this.field_6002);

        // The original state is always read first. It is swapped only when method_15769 reports
        // false for it, and the occlusion point comes from method_23317, method_23320 and
        // method_23321 rather than from origPos.
        if (!originalState.method_15769() && container != null && container.isOccluded(new class_243(this.method_23317(), this.method_23320(), this.method_23321()))) {
            return class_3612.field_15906.method_15785();
        }

        return originalState;
    }
}
