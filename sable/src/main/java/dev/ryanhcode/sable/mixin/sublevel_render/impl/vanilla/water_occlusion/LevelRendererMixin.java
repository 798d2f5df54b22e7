/*
 * Links the water occlusion renderer into class_761's drawing. In method_22710, right after the
 * third call to class_4599.method_23001, it gets the current model-view and projection matrices so
 * it can prepare for translucent drawing. Later, in method_3251, when the layer is the render type
 * from class_1921.method_23583, it sets up that layer's shader before vanilla calls method_34586
 * on it.
 */
package dev.ryanhcode.sable.mixin.sublevel_render.impl.vanilla.water_occlusion;

import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.ryanhcode.sable.SableClient;

import net.minecraft.class_1921;
import net.minecraft.class_4184;
import net.minecraft.class_5944;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_765;
import net.minecraft.class_9779;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class LevelRendererMixin {
    @Inject(method = "method_22710", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4599;method_23001()Lnet/minecraft/class_4597$class_4598;", ordinal = 2, shift = At.Shift.AFTER))
    public void sable$preRenderSectionLayers(final class_9779 deltaTracker, final boolean shouldRenderOutline, final class_4184 camera, final class_757 gameRenderer, final class_765 lightTexture, final Matrix4f modelView, final Matrix4f projection, final CallbackInfo ci) {
        // The matrices are read from RenderSystem at this point instead of using the modelView and
        // projection parameters.
        SableClient.WATER_OCCLUSION_RENDERER.preRenderTranslucent(RenderSystem.getModelViewMatrix(), RenderSystem.getProjectionMatrix());
    }

    @Inject(method = "method_3251", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_5944;method_34586()V", shift = At.Shift.BEFORE))
    private void sable$onRenderSectionLayer(final class_1921 renderType,
                                            final double x, final double y, final double z,
                                            final Matrix4f modelView, final Matrix4f projection,
                                            final CallbackInfo ci, @Local final class_5944 shader) {
        // This is a reference comparison, so only the exact instance from method_23583 matches,
        // and a wrapped or different render type is skipped.
        if (renderType == class_1921.method_23583()) {
            SableClient.WATER_OCCLUSION_RENDERER.setupTranslucentShader(shader);
        }
    }
}
