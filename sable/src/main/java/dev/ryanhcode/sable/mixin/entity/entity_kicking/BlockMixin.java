/*
 * Hooks method_9577 of class_2248 just before it calls method_36993. If the block position lies
 * inside a sub-level, the hook makes that call itself, passing an item-entity factory whose
 * starting motion goes through the inverse of the sub-level's pose. It then cancels the rest of
 * the original method. Positions outside any sub-level pass through untouched.
 */
package dev.ryanhcode.sable.mixin.entity.entity_kicking;

import com.llamalad7.mixinextras.sugar.Local;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.function.Supplier;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2248.class)
public abstract class BlockMixin {

    /**
     * Shadow that lets the injector call the target's private static method_36993 directly; its
     * empty body never runs.
     */
    @Shadow
    private static void method_36993(final class_1937 pLevel, final Supplier<class_1542> pItemFactory, final class_1799 pStack) {
    }

    @Inject(method = "method_9577",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_2248;method_36993(Lnet/minecraft/class_1937;"
                            + "Ljava/util/function/Supplier;Lnet/minecraft/class_1799;)V",
                    shift = At.Shift.BEFORE),
            cancellable = true)
    private static void sable$popResourceFromFace(final class_1937 level, final class_2338 blockPos, final class_1799 itemStack, final CallbackInfo ci,
            @Local(ordinal = 1) final double x, @Local(ordinal = 2) final double y, @Local(ordinal = 3) final double z) {

        final SubLevel subLevel = Sable.HELPER.getContaining(level, blockPos);
        if (subLevel != null) {
            //recreate method_9577 with velocity compensation
            method_36993(level, () -> {
                class_1542 itemEntity = new class_1542(level, x, y, z, itemStack);
                class_243 deltaMovement = itemEntity.method_18798();
                // transformNormalInverse is used instead of the position variant, so the motion
                // vector is treated as a direction and gets no translation added.
                deltaMovement = subLevel.logicalPose().transformNormalInverse(deltaMovement);
                itemEntity.method_18799(deltaMovement);
                return itemEntity;
            }, itemStack);

            // Cancelling after the replacement call stops the original method_36993 call from also
            // running, which would spawn the item a second time.
            ci.cancel();
        }
    }
}
