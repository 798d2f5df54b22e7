/*
 * Adjusts the camera's fluid-type query (method_19334) using the WaterOcclusionContainer of the
 * camera's level. The result is rewritten only when it is field_27886 or field_27885 and the
 * camera position field_18712 is occluded. A per-camera flag, which FogRendererMixin sets and
 * clears around its own queries, lets callers see the unmodified value.
 */
package dev.ryanhcode.sable.mixin.water_occlusion;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import dev.ryanhcode.sable.mixinterface.water_occlusion.CameraWaterOcclusionExtension;
import dev.ryanhcode.sable.sublevel.water_occlusion.WaterOcclusionContainer;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_5636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Makes the camera aware of local occlusion data, modifying {@link class_4184#method_19334()} to return {@link class_5636#field_27888} if the camera is in fluid but occluded.
 */
@Mixin(class_4184.class)
public class CameraMixin implements CameraWaterOcclusionExtension {

    @Shadow
    private class_243 field_18712;

    @Shadow
    private class_1922 field_18710;

    /**
     * When true, the return-value hook passes the original result through without checking
     * occlusion.
     */
    @Unique
    private boolean sable$ignoreOcclusion = false;

    @ModifyReturnValue(method = "method_19334", at = @At("RETURN"))
    public class_5636 sable$getFluidInCamera(final class_5636 original) {
        if (this.sable$ignoreOcclusion) {
            return original;
        }

        // Any other original value, including field_27888 itself, is returned unchanged and
        // occlusion is not queried.
        if (original == class_5636.field_27886 || original == class_5636.field_27885) {
            final boolean occluded = this.sable$isOccluded();
            if (occluded) {
                return class_5636.field_27888;
            }
        }

        return original;
    }

    @Override
    public void sable$setIgnoreOcclusion(final boolean ignore) {
        this.sable$ignoreOcclusion = ignore;
    }

    @Override
    public boolean sable$isIgnoreOcclusion() {
        return this.sable$ignoreOcclusion;
    }

    @Override
    public boolean sable$isOccluded() {
        // The cast requires the camera's stored field_18710 to be a class_1937. If that level has
        // no container, nothing counts as occluded.
        final WaterOcclusionContainer<?> container = WaterOcclusionContainer.getContainer((class_1937) this.field_18710);
        if (container == null) {
            return false;
        }

        return container.isOccluded(this.field_18712);
    }
}
