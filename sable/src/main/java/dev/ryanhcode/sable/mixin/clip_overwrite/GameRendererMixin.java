/*
 * Makes the renderer's pick-range checks and level rendering aware of sub-levels. In the picking
 * code, two range tests use the helper's distanceSquaredWithSubLevels, and the eye position comes
 * from the helper's interpolated version. Around the level render call, a supplier that returns
 * each client sub-level's render pose for the frame's partial tick is pushed onto the level and
 * popped afterward. While it is in place, the block getter's clip uses these render poses instead
 * of logical poses.
 */
package dev.ryanhcode.sable.mixin.clip_overwrite;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.mixinterface.clip_overwrite.LevelPoseProviderExtension;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;

import net.minecraft.class_1297;
import net.minecraft.class_2374;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_757.class)
public class GameRendererMixin {

    @Shadow @Final private class_310 field_4015;

    /**
     * The method is static, so it reads the client level through method_1551 rather than the
     * shadowed field. It compares squared distances, so a range of 3 gives a threshold of 9.
     */
    @Redirect(method = "method_56154", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_243;method_24802(Lnet/minecraft/class_2374;D)Z"))
    private static boolean sable$closerThan(final class_243 start, final class_2374 position, final double range) {
        return Sable.HELPER.distanceSquaredWithSubLevels(class_310.method_1551().field_1687, start, new class_243(position.method_10216(), position.method_10214(), position.method_10215())) < range * range;
    }

    @Redirect(method = "method_56153", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_243;method_1025(Lnet/minecraft/class_243;)D"))
    private double sable$distanceToSqr(final class_243 instance, final class_243 other) {
        return Sable.HELPER.distanceSquaredWithSubLevels(this.field_4015.field_1687, instance, other);
    }

    @Redirect(method = "method_56153", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5836(F)Lnet/minecraft/class_243;"))
    private class_243 sable$getEyePosition(final class_1297 instance, final float partialTicks) {
        return Sable.HELPER.getEyePositionInterpolated(instance, partialTicks);
    }

    @WrapOperation(method = "method_3188", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_757;method_3190(F)V"))
    private void sable$renderLevel(final class_757 instance, final float partialTicks, final Operation<Void> original) {
        // The client level must implement the pose-provider extension for this cast to succeed.
        final LevelPoseProviderExtension extension = (LevelPoseProviderExtension) this.field_4015.field_1687;

        // Each sub-level given to the supplier is cast to ClientSubLevel and asked for its render
        // pose at this frame's partial tick.
        extension.sable$pushPoseSupplier(subLevel -> ((ClientSubLevel) subLevel).renderPose(partialTicks));
        original.call(instance, partialTicks);
        // Pops the supplier pushed above, so clips made outside rendering fall back to other
        // poses.
        extension.sable$popPoseSupplier();
    }
}
