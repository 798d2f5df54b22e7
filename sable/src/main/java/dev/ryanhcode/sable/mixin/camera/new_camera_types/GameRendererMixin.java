/*
 * Checks the camera type each frame just before the camera setup call. If a sub-level view is
 * active but the camera entity has no vehicle, or its vehicle is not inside a sub-level, the type
 * is reset to field_26664, so that setup call does not run a sub-level view without a sub-level to
 * follow.
 */
package dev.ryanhcode.sable.mixin.camera.new_camera_types;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.mixinhelpers.camera.new_camera_types.SableCameraTypes;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_5498;
import net.minecraft.class_757;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_757.class)
public class GameRendererMixin {
    @Shadow
    @Final
    private class_310 field_4015;

    @Inject(method = "method_3188", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4184;method_19321(Lnet/minecraft/class_1922;Lnet/minecraft/class_1297;ZZF)V", shift = At.Shift.BEFORE))
    public void sable$setupCamera(final class_9779 deltaTracker, CallbackInfo ci) {
        final class_5498 cameraType = this.field_4015.field_1690.method_31044();
        if (cameraType == SableCameraTypes.SUB_LEVEL_VIEW ||
                cameraType == SableCameraTypes.SUB_LEVEL_VIEW_UNLOCKED) {
            final class_1297 vehicle = this.field_4015.field_1719.method_5854();
            if (vehicle != null) {
                // Being inside any sub-level is enough to keep the view; the camera mixin
                // additionally needs a client sub-level before it moves the camera.
                final SubLevel subLevel = Sable.HELPER.getContaining(this.field_4015.field_1687, vehicle.method_19538());
                if (subLevel != null) {
                    return;
                }
            }

            this.field_4015.field_1690.method_31043(class_5498.field_26664);
        }
    }
}
