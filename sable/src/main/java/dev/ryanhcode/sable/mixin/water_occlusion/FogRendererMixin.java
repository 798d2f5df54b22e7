/*
 * Wraps every call to method_19334 made from any method of class_758 so that it runs with the
 * camera's occlusion bypass on, which yields the unmodified fluid type from CameraMixin.
 */
package dev.ryanhcode.sable.mixin.water_occlusion;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.ryanhcode.sable.mixinterface.water_occlusion.CameraWaterOcclusionExtension;

import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_5636;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Makes fog ignore {@link CameraWaterOcclusionExtension#sable$isOccluded()}
 */
@Mixin(class_758.class)
public class FogRendererMixin {

    @WrapOperation(method = "*", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4184;method_19334()Lnet/minecraft/class_5636;"))
    private static class_5636 sable$getFluidInCamera(final class_4184 instance, final Operation<class_5636> original) {
        // bypass occlusion
        final CameraWaterOcclusionExtension camera = (CameraWaterOcclusionExtension) class_310.method_1551().field_1773.method_19418();
        // The flag is set on the camera reached through class_310.method_1551(), not on the
        // wrapped instance. It is cleared right after the call so that later queries elsewhere see
        // occlusion again.
        camera.sable$setIgnoreOcclusion(true);
        final class_5636 type = original.call(instance);
        camera.sable$setIgnoreOcclusion(false);
        return type;
    }

}
