/*
 * While vibrations are ticked, their positions are projected out of sub-levels into world
 * coordinates, so an event and a listener in different spaces are compared in one frame. The first
 * wrapper converts the position read from the vibration record. The second replaces the listener's
 * position source with a fixed block-position source at the projected point.
 */
package dev.ryanhcode.sable.mixin.sculk_vibrations;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import dev.ryanhcode.sable.Sable;

import java.util.Optional;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5707;
import net.minecraft.class_5716;
import net.minecraft.class_7269;
import net.minecraft.class_8514;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_8514.class_8517.class)
public interface VibrationSystemTickerMixin {

    @WrapOperation(method = "method_51405", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_7269;comp_659()Lnet/minecraft/class_243;"))
    private static class_243 sable$useGlobalPos(final class_7269 instance, final Operation<class_243> original, @Local(argsOnly = true) final class_3218 level) {
        // Only the returned value is projected; the record itself is left unchanged.
        return Sable.HELPER.projectOutOfSubLevel(level, original.call(instance));
    }

    /**
     * Convert positionSource to global for listeners
     */
    @WrapOperation(method = {"method_51405", "lambda$trySelectAndScheduleVibration$0", "method_51408", "method_51409"}, expect = 3, require = 3, at = @At(value = "INVOKE", target = "Lnet/minecraft/class_8514$class_5719;method_51300()Lnet/minecraft/class_5716;"))
    private static class_5716 sable$useGlobalDestPos(final class_8514.class_5719 instance, final Operation<class_5716> original, @Local(argsOnly = true) final class_3218 level) {
        // The annotation requires three matches across the four listed names, so mixin application
        // fails if fewer calls are found.
        final class_5716 origSource = original.call(instance);
        final Optional<class_243> optPos = origSource.method_32956(level);

        // If the source yields no position for this level, the original source is returned
        // unchanged.
        if (optPos.isPresent()) {
            // The projected point is rounded to a block position, so sub-block precision is lost.
            // A new class_5707 is built on every call.
            return new class_5707(class_2338.method_49638(Sable.HELPER.projectOutOfSubLevel(level, optPos.get())));
        }

        return origSource;
    }
}
