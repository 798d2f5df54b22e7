/*
 * Renders entity shadows onto sub-levels after the dispatcher has drawn its own shadow, handing
 * the shadow renderer the same pose and vertex consumer the dispatcher used.
 */
package dev.ryanhcode.sable.mixin.entity.entity_rendering.shadows;

import com.llamalad7.mixinextras.sugar.Local;

import dev.ryanhcode.sable.mixinhelpers.entity.entity_rendering.shadows.SubLevelEntityShadowRenderer;

import net.minecraft.class_1297;
import net.minecraft.class_4538;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_898.class)
public abstract class EntityRenderDispatcherMixin {

    /**
     * Render entity shadows on sub-levels
     */
    @Inject(method = "method_23166", at = @At("TAIL"))
    private static void sable$renderShadowsOnSubLevels(final class_4587 poseStack, final class_4597 multiBufferSource, final class_1297 entity, final float weight,
                                                       final float partialTicks, final class_4538 levelReader, final float shadowRadius, final CallbackInfo ci,
                                                       @Local(ordinal = 0) final class_4587.class_4665 pose, @Local(ordinal = 0) final class_4588 vertexConsumer) {
        // Both locals use ordinal 0, so they are the first pose and the first vertex consumer in
        // the shadow method, and the sub-level shadow goes into the same buffer.
        SubLevelEntityShadowRenderer.renderEntityShadowOnSubLevels(entity, weight, partialTicks, shadowRadius, vertexConsumer, pose);
    }

}
