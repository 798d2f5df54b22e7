/*
 * Hooks the remote player's per-tick update: the lerp is set up at the start, and the sub-level
 * lerp is applied just before the target call that follows.
 */
package dev.ryanhcode.sable.mixin.entity.entities_stick_sublevels.player;

import dev.ryanhcode.sable.mixinterface.entity.entities_stick_sublevels.LivingEntityStickExtension;

import net.minecraft.class_745;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_745.class)
public abstract class RemotePlayerMixin implements LivingEntityStickExtension {
    @Inject(method = "method_6007", at = @At("HEAD"))
    private void sable$updateRotLerp(final CallbackInfo ci) {
        this.sable$setupLerp();
    }

    /**
     * Placed before that call so the lerp applied here is in place when it runs.
     */
    @Inject(method = "method_6007", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_745;method_6119()V", shift = At.Shift.BEFORE))
    private void sable$updateSubLevelPosition(final CallbackInfo ci) {
        this.sable$applyLerp();
    }
}
