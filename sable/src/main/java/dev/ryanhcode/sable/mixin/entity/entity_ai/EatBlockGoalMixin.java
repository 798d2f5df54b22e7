/*
 * Wraps each call to method_24515 inside method_6268 and method_6264 of class_1345. For a mob that
 * tracks a sub-level, the block position is instead built from the mob's exact position after the
 * inverse of that sub-level's logical pose is applied.
 */
package dev.ryanhcode.sable.mixin.entity.entity_ai;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1308;
import net.minecraft.class_1345;
import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Patches which block position the eat-block goal uses when the mob tracks a sub-level
 */
@Mixin(class_1345.class)
public class EatBlockGoalMixin {

    @WrapOperation(method = {"method_6268", "method_6264"},
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_24515()Lnet/minecraft/class_2338;")
    )
    private class_2338 sable$blockPosition(final class_1308 instance, final Operation<class_2338> original) {
        // The original call always runs, and its result is what comes back when no sub-level is
        // tracked.
        class_2338 pos = original.call(instance);
        final SubLevel subLevel = Sable.HELPER.getTrackingSubLevel(instance);
        if(subLevel != null){
            // The exact position from method_19538 is transformed first and only then turned into
            // a block position, rather than transforming an already rounded block position.
            class_243 transformed = subLevel.logicalPose().transformPositionInverse(instance.method_19538());
            pos = class_2338.method_49638(transformed);
        }
        return pos;
    }
}
