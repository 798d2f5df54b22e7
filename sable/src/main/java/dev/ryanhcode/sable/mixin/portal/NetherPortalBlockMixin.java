/*
 * While method_60770 picks a portal destination, the coordinates passed to method_39538 are
 * ignored. They are rebuilt from the entity's position after Sable.HELPER.projectOutOfSubLevel
 * projects it, so an entity on a sub-level is placed by its world position.
 */
package dev.ryanhcode.sable.mixin.portal;

import com.llamalad7.mixinextras.sugar.Local;

import dev.ryanhcode.sable.Sable;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2423;
import net.minecraft.class_243;
import net.minecraft.class_2784;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * de-project the entity from the sub-level when finding the destination portal
 */
@Mixin(class_2423.class)
public class NetherPortalBlockMixin {

    @Redirect(
            method = "method_60770",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_2784;method_39538(DDD)Lnet/minecraft/class_2338;"
            )
    )
    private class_2338 sable$getPortalDestination(final class_2784 instance, final double x, final double y, final double z, @Local(argsOnly = true) final class_1297 entity, @Local(ordinal = 0) final double multiplier) {
        final class_243 position = new class_243(entity.method_23317(), entity.method_23318(), entity.method_23321());
        class_243 globalPos = Sable.HELPER.projectOutOfSubLevel(entity.method_37908(), position);
        // Only x and z are scaled by the method's first double local. For example, a projected
        // (16, 70, -8) with multiplier 0.125 becomes (2, 70, -1).
        return instance.method_39538(globalPos.field_1352 * multiplier, globalPos.field_1351, globalPos.field_1350 * multiplier);
    }
}
