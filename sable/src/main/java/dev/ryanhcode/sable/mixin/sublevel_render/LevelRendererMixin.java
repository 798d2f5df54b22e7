/*
 * Keeps the sub-level render dispatcher in step with the level renderer. Once method_3279
 * finishes, every sub-level render is rebuilt from the client level's plot container. During
 * method_22710, the dispatcher draws the sub-levels from the camera position, using the frame's
 * tick value. Both hooks reach the sub-levels by casting the client level to
 * SubLevelContainerHolder and its plot container to ClientSubLevelContainer.
 */
package dev.ryanhcode.sable.mixin.sublevel_render;

import dev.ryanhcode.sable.api.sublevel.ClientSubLevelContainer;
import dev.ryanhcode.sable.mixinterface.plot.SubLevelContainerHolder;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;
import dev.ryanhcode.sable.sublevel.render.dispatcher.SubLevelRenderDispatcher;

import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_765;
import net.minecraft.class_9779;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class LevelRendererMixin {

    @Shadow private @Nullable class_638 field_4085;

    @Inject(method = "method_3279", at = @At("TAIL"))
    private void sable$allChanged(final CallbackInfo ci) {
        // With no client level there is no plot container to read, so the rebuild is skipped.
        if (this.field_4085 == null) {
            return;
        }

        SubLevelRenderDispatcher.get().rebuild(((ClientSubLevelContainer) ((SubLevelContainerHolder) this.field_4085).sable$getPlotContainer()).getAllSubLevels());
    }

    /**
     * Precondition: field_4085 must be non-null here, because it is cast and dereferenced without
     * a check.
     */
    @Inject(method = "method_22710", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_5294;method_29993()Z", ordinal = 0, shift = At.Shift.BEFORE))
    private void sable$renderSingleBlockSubLevels(final class_9779 deltaTracker, final boolean shouldRenderOutline, final class_4184 camera, final class_757 gameRenderer, final class_765 lightTexture, final Matrix4f frustumMatrix, final Matrix4f projectionMatrix, final CallbackInfo ci) {
        final Iterable<ClientSubLevel> sublevels = ((ClientSubLevelContainer) ((SubLevelContainerHolder) this.field_4085).sable$getPlotContainer()).getAllSubLevels();
        final class_243 cameraPosition = camera.method_19326();

        // The camera position is passed as three separate doubles, followed by both matrices and
        // the float from deltaTracker.method_60637(false).
        SubLevelRenderDispatcher.get().renderAfterSections(sublevels,
                cameraPosition.field_1352,
                cameraPosition.field_1351,
                cameraPosition.field_1350,
                frustumMatrix,
                projectionMatrix,
                deltaTracker.method_60637(false));
    }
}
