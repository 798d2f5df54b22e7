package dev.ryanhcode.sable.mixin.camera.new_camera_types;

import java.util.Arrays;

import net.minecraft.class_5498;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds the camera types SUB_LEVEL_VIEW and SUB_LEVEL_VIEW_UNLOCKED after the vanilla ones, so that
 * SableCameraTypes finds them and cycling the camera type reaches them.
 */
@Mixin(class_5498.class)
public abstract class CameraTypeMixin {

    /**
     * The values array that method_31036 cycles through
     */
    @Shadow
    @Final
    @Mutable
    private static class_5498[] field_26667;

    /**
     * The enum's synthetic values array, which values() and valueOf read
     */
    @Shadow
    @Final
    @Mutable
    private static class_5498[] field_26670;

    @Invoker("<init>")
    private static class_5498 sable$create(final String name, final int ordinal, final boolean firstPerson, final boolean frontView) {
        throw new AssertionError();
    }

    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void sable$addCameraTypes(final CallbackInfo ci) {
        final int count = field_26667.length;
        final class_5498[] values = Arrays.copyOf(field_26667, count + 2);
        // Both are third-person views from behind
        values[count] = sable$create("SUB_LEVEL_VIEW", count, false, false);
        values[count + 1] = sable$create("SUB_LEVEL_VIEW_UNLOCKED", count + 1, false, false);
        field_26667 = values;
        field_26670 = values.clone();
    }
}
