/*
 * Redirects the class_2338.method_19769 test in method_14191 of class_3218 through
 * Sable.HELPER.distanceSquaredWithSubLevels, with this level as the context.
 */
package dev.ryanhcode.sable.mixin.particle;

import dev.ryanhcode.sable.Sable;

import net.minecraft.class_2338;
import net.minecraft.class_2374;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Takes sub-levels into account when checking whether particles are close enough to be sent to a player
 */
@Mixin(class_3218.class)
public class ServerLevelMixin {

    @Redirect(
            method = "method_14191",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_19769(Lnet/minecraft/class_2374;D)Z")
    )
    private boolean sable$sendParticlesCloserToCenterThan(final class_2338 blockPos, final class_2374 pos, final double distance) {
        // Block coordinates are offset by 0.5 to the block's center, and the result is compared
        // strictly against the squared limit. For example, distance 32 accepts squared distances
        // below 1024.
        return Sable.HELPER.distanceSquaredWithSubLevels((class_3218) (Object) this, pos, blockPos.method_10263() + 0.5, blockPos.method_10264() + 0.5, blockPos.method_10260() + 0.5) < distance * distance;
    }
}
