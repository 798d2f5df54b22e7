/*
 * Hooks both sides of the camera-type change in the cycle method. Before the change, leaving the
 * unlocked sub-level view resets zoom to 0 and turns the player's look direction by the inverse of
 * the vehicle sub-level's logical pose. After the change, sub-level views are skipped unless the
 * camera entity rides a sub-level. A sub-level view that remains shows its translated name, and
 * the unlocked one also turns the look direction by the pose, so the two turns cancel across a
 * round trip.
 */
package dev.ryanhcode.sable.mixin.camera.new_camera_types;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.mixinhelpers.camera.new_camera_types.SableCameraTypes;
import dev.ryanhcode.sable.mixinterface.camera.camera_zoom.CameraZoomExtension;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1297;
import net.minecraft.class_2183;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_4184;
import net.minecraft.class_5498;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_757;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public class MinecraftMixin {
    @Shadow
    @Final
    public class_315 field_1690;
    @Shadow
    @Nullable
    public class_638 field_1687;
    @Shadow
    @Nullable
    public class_1297 field_1719;
    @Shadow
    @Nullable
    public class_746 field_1724;

    @Shadow @Final public class_757 field_1773;

    @Inject(method = "method_1508", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_315;method_31043(Lnet/minecraft/class_5498;)V", shift = At.Shift.BEFORE))
    private void sable$preCycleCameraType(CallbackInfo ci) {
        // Checked before the change, so this is the type being left; resetting zoom here means the
        // next sub-level view starts unzoomed.
        if (this.field_1690.method_31044() == SableCameraTypes.SUB_LEVEL_VIEW_UNLOCKED) {
            final class_4184 camera = this.field_1773.method_19418();
            ((CameraZoomExtension) camera).sable$setZoomAmount(0.0f);

            final SubLevel subLevel = Sable.HELPER.getVehicleSubLevel(this.field_1719);
            if (subLevel != null) {
                final class_243 globalLookDir = subLevel.logicalPose().transformNormalInverse(this.field_1724.method_5720());
                // The player looks at its own position plus the turned direction, so only the look
                // direction changes, not where the player stands.
                this.field_1724.method_5702(class_2183.class_2184.field_9853, this.field_1724.method_19538().method_1019(globalLookDir));
            }
        }
    }

    @Inject(method = "method_1508", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_315;method_31043(Lnet/minecraft/class_5498;)V", shift = At.Shift.AFTER))
    public void sable$postCycleCameraType(CallbackInfo ci) {
        // Skip the sub-level camera types while not riding on a sub-level
        while (this.field_1690.method_31044() == SableCameraTypes.SUB_LEVEL_VIEW ||
               this.field_1690.method_31044() == SableCameraTypes.SUB_LEVEL_VIEW_UNLOCKED) {
            final SubLevel subLevel = Sable.HELPER.getVehicleSubLevel(this.field_1719);
            if (subLevel != null) {
                break;
            }

            // Advances one type per pass, and riding status does not change inside the loop, so
            // either the first sub-level view reached is kept or both views are stepped over.
            this.field_1690.method_31043(this.field_1690.method_31044().method_31036());
        }

        final class_5498 cameraType = this.field_1690.method_31044();
        if (cameraType == SableCameraTypes.SUB_LEVEL_VIEW) {
            // Both views announce themselves with a translated name in the same fixed colour.
            this.field_1724.method_7353(class_2561.method_43471("camera_type.sub_level_view").method_54663(0xFFAAAAAA), true);
        }else if (cameraType == SableCameraTypes.SUB_LEVEL_VIEW_UNLOCKED) {
            final SubLevel subLevel = Sable.HELPER.getVehicleSubLevel(this.field_1719);
            if (subLevel != null) {
                final class_243 globalLookDir = subLevel.logicalPose().transformNormal(this.field_1724.method_5720());
                this.field_1724.method_5702(class_2183.class_2184.field_9853, this.field_1724.method_19538().method_1019(globalLookDir));
            }
            this.field_1724.method_7353(class_2561.method_43471("camera_type.sub_level_view_unlocked").method_54663(0xFFAAAAAA), true);
        }
    }
}
