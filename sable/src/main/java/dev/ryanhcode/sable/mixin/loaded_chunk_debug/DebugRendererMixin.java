package dev.ryanhcode.sable.mixin.loaded_chunk_debug;

import dev.ryanhcode.sable.mixinhelpers.loaded_chunk_debug.SableChunkDebugRenderer;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_863;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_863.class)
public class DebugRendererMixin {

    /**
     * Draws the loaded chunks right after the chunk borders, the first debug renderer drawn, which is drawn
     * only while chunk borders are shown
     */
    @Inject(method = "method_23099", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_863$class_864;method_23109(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;DDD)V", ordinal = 0, shift = At.Shift.AFTER))
    private void sable$renderLoadedChunks(final class_4587 poseStack, final class_4597.class_4598 bufferSource, final double camX, final double camY, final double camZ, final CallbackInfo ci) {
        SableChunkDebugRenderer.render(poseStack, bufferSource, camX, camY, camZ);
    }
}
