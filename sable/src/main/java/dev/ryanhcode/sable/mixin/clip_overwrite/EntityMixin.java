/*
 * Swaps one eye-position call in entity picking for the helper's version, passing the same entity
 * and partial tick.
 */
package dev.ryanhcode.sable.mixin.clip_overwrite;

import dev.ryanhcode.sable.Sable;

import net.minecraft.class_1297;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Makes entity picking start its ray-trace from the sub-level aware
 * interpolated eye position.
 */
@Mixin(class_1297.class)
public class EntityMixin {

    @Redirect(method = "method_5745", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5836(F)Lnet/minecraft/class_243;"))
    private class_243 sable$getEyePosition(final class_1297 instance, final float partialTicks) {
        // The arguments are the same as in the replaced call, so only the source of the position
        // changes.
        return Sable.HELPER.getEyePositionInterpolated(instance, partialTicks);
    }
}
