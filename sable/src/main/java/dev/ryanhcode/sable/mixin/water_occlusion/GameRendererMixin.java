/*
 * Refreshes the client water occlusion renderer at the start of every method_3192 call on
 * class_757.
 */
package dev.ryanhcode.sable.mixin.water_occlusion;

import dev.ryanhcode.sable.SableClient;

import net.minecraft.class_757;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_757.class)
public class GameRendererMixin {

    /**
     * The head injection runs the update before the original body, so occlusion data is current
     * for the rest of that call.
     */
    @Inject(at = @At("HEAD"), method = "method_3192")
    public void sable$updateWaterOcclusionManager(final class_9779 pDeltaTracker, final boolean pRenderLevel, final CallbackInfo ci) {
        // force update of occlusion data
        SableClient.WATER_OCCLUSION_RENDERER.update();
    }
}
