/*
 * Wraps one call inside method_32936 of the mixed-in class so that the distance it returns between
 * two block positions comes from Sable.HELPER.distanceSquaredWithSubLevels instead. The server
 * level is taken from the wrapped method's own arguments.
 */
package dev.ryanhcode.sable.mixin.sculk;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.JOMLConversion;

import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_3218;
import net.minecraft.class_5711;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_5711.class)
public class EuclideanGameEventListenerRegistryMixin {

    @WrapOperation(method = "method_32936", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_10262(Lnet/minecraft/class_2382;)D"))
    private static double replaceDistance(final class_2338 from, final class_2382 to, final Operation<Double> original, @Local(argsOnly = true) final class_3218 level) {
        // The original operation is never called. Both positions are turned into JOML vectors at
        // their lower corners before the helper measures the squared distance between them.
        return Sable.HELPER.distanceSquaredWithSubLevels(level, JOMLConversion.atLowerCornerOf(from), JOMLConversion.atLowerCornerOf(to));
    }
}
