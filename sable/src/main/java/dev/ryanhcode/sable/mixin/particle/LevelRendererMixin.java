/*
 * Swaps the squared-distance call inside method_3288 of class_761 for
 * Sable.HELPER.distanceSquaredWithSubLevels, so the distance test there takes sub-levels into
 * account.
 */
package dev.ryanhcode.sable.mixin.particle;

import dev.ryanhcode.sable.Sable;

import net.minecraft.class_243;
import net.minecraft.class_638;
import net.minecraft.class_761;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_761.class)
public class LevelRendererMixin {

    @Shadow
    @Nullable
    private class_638 field_4085;

    @Redirect(
            method = "method_3288",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_243;method_1028(DDD)D")
    )
    private double sable$addParticleInternal(final class_243 vec, final double x, final double y, final double z) {
        // The receiver vec and the x, y, z arguments are forwarded unchanged. The shadowed
        // field_4085, which may be null, is passed as the level.
        return Sable.HELPER.distanceSquaredWithSubLevels(this.field_4085, vec, x, y, z);
    }
}
