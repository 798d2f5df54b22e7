package dev.ryanhcode.sable.mixin.sublevel_render;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.mixinterface.BlockEntityRenderDispatcherExtension;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;

import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_761;
import net.minecraft.class_824;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_824.class)
public abstract class BlockEntityRenderDispatcherMixin implements BlockEntityRenderDispatcherExtension {

    /**
     * Null means no override and the real camera position is used; set or cleared only through
     * sable$setCameraPosition.
     */
    @Unique
    private class_243 sable$cameraPos;

    /**
     * A static redirect, so it sees only the getter and position, not the block entity being
     * rendered.
     */
    @Redirect(method = "method_23079", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_761;method_23794(Lnet/minecraft/class_1920;Lnet/minecraft/class_2338;)I"))
    private static int sable$getLightColor(final class_1920 blockAndTintGetter, final class_2338 blockPos) {
        final ClientSubLevel subLevel = Sable.HELPER.getContainingClient(blockPos);

        // The vanilla light colour is always computed; only positions inside a client sub-level
        // get it scaled.
        final int existingColor = class_761.method_23794(blockAndTintGetter, blockPos);

        return subLevel != null ? subLevel.scaleLightColor(existingColor) : existingColor;
    }

    /**
     * Move the camera to the fake position, if it is set.
     *
     * @param pCameraPos the original camera position passed in
     * @return the (potentially modified) camera position
     */
    @ModifyArg(method = "method_3555", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_827;method_33892(Lnet/minecraft/class_2586;Lnet/minecraft/class_243;)Z"), index = 1)
    public class_243 sable$moveCameraPosForCheck(final class_243 pCameraPos) {
        return this.sable$cameraPos != null ? this.sable$cameraPos : pCameraPos;
    }

    /**
     * Store the camera position used in place of the real one for the block entity render check.
     *
     * @param pos the position to set, or null to remove it
     */
    @Override
    public void sable$setCameraPosition(@Nullable final class_243 pos) {
        // The override stays for every later check until null is passed, so callers must clear it
        // after use.
        this.sable$cameraPos = pos;
    }
}
