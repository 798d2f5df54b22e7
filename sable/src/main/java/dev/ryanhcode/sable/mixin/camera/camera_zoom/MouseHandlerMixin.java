/*
 * Redirects scrolling to camera zoom while either sub-level view is active: the wrapped call is
 * skipped and the camera's zoom amount moves against the scroll amount times the configured
 * sensitivity. In every other camera type the original call runs with the same arguments.
 */
package dev.ryanhcode.sable.mixin.camera.camera_zoom;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.ryanhcode.sable.SableClientConfig;
import dev.ryanhcode.sable.mixinhelpers.camera.new_camera_types.SableCameraTypes;
import dev.ryanhcode.sable.mixinterface.camera.camera_zoom.CameraZoomExtension;

import net.minecraft.class_1661;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_5498;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_312.class)
public class MouseHandlerMixin {

    @Shadow
    @Final
    private class_310 field_1779;

    @WrapOperation(method = "method_1598", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1661;method_7373(D)V"))
    private void sable$onScroll(final class_1661 instance, final double amount, Operation<Void> original) {
        final class_5498 cameraType = this.field_1779.field_1690.method_31044();
        if (cameraType == SableCameraTypes.SUB_LEVEL_VIEW ||
                cameraType == SableCameraTypes.SUB_LEVEL_VIEW_UNLOCKED) {
            final CameraZoomExtension extension = (CameraZoomExtension) this.field_1779.field_1773.method_19418();
            // A positive scroll lowers zoom, e.g. amount 1 at sensitivity 0.5 takes 2.0 to 1.5;
            // the setter then clamps the result to 0..4.
            extension.sable$setZoomAmount((float) (extension.sable$getZoomAmount() -
                    amount * SableClientConfig.ZOOM_SENSITIVITY.get()));
            // Returning early keeps the wrapped call from also acting on this scroll.
            return;
        }

        original.call(instance, amount);
    }

}
