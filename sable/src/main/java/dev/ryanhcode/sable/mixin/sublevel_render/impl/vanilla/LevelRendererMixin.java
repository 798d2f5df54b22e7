/*
 * Hooks class_761 so the client's sub-levels are compiled, culled, checked and drawn next to the
 * normal world sections. After method_3269 each sub-level compiles its sections. During
 * method_3273, at the profiler's "update" step, the shared dispatcher culls them against the
 * frustum. The check in method_40050 answers for positions in sub-level bounds. Inside method_3251
 * sub-level sections are drawn for the same render type, and layered Veil render types get one
 * extra pass per layer. Each hook lists sub-levels again from the level's plot container.
 */
package dev.ryanhcode.sable.mixin.sublevel_render.impl.vanilla;

import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.sublevel.ClientSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.mixinterface.plot.SubLevelContainerHolder;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;
import dev.ryanhcode.sable.sublevel.render.SubLevelRenderData;
import dev.ryanhcode.sable.sublevel.render.dispatcher.SubLevelRenderDispatcher;

import foundry.veil.api.client.render.VeilRenderBridge;
import foundry.veil.api.client.render.rendertype.VeilRenderType;

import java.util.Objects;

import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_3695;
import net.minecraft.class_4076;
import net.minecraft.class_4184;
import net.minecraft.class_4604;
import net.minecraft.class_5944;
import net.minecraft.class_638;
import net.minecraft.class_6597;
import net.minecraft.class_6850;
import net.minecraft.class_761;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = class_761.class, priority = 1002)
public abstract class LevelRendererMixin {

    @Shadow
    @Nullable
    private class_638 field_4085;

    @Shadow
    @Final
    private class_310 field_4088;

    @Inject(method = "method_3269", at = @At("TAIL"))
    private void sable$compileSections(class_4184 camera, CallbackInfo ci) {
        final Iterable<ClientSubLevel> sublevels = ((ClientSubLevelContainer)((SubLevelContainerHolder) this.field_4085).sable$getPlotContainer()).getAllSubLevels();

        // One region cache is made per call and shared across every sub-level compiled in this
        // loop.
        final class_6850 renderRegionCache = new class_6850();
        final class_6597 chunkUpdates = class_310.method_1551().field_1690.method_41798().method_41753();

        for (final ClientSubLevel sublevel : sublevels) {
            sublevel.getRenderData().compileSections(chunkUpdates, renderRegionCache, camera);
        }
    }

    @Inject(method = "method_3273", at = @At(value = "INVOKE_STRING", target = "Lnet/minecraft/class_3695;method_15405(Ljava/lang/String;)V", args = "ldc=update"))
    public void sable$cull(final class_4184 camera, final class_4604 shadowCullingFrustum, final boolean hasCapturedFrustum, final boolean isSpectator, final CallbackInfo ci) {
        // When skipped, neither preRenderChunks nor updateCulling is called this frame.
        if (hasCapturedFrustum) return; // leave sub-level culling untouched while the frustum is captured

        final SubLevelRenderDispatcher dispatcher = SubLevelRenderDispatcher.get();
        // Runs before updateCulling so the dispatcher has the camera for this frame when it culls.
        dispatcher.preRenderChunks(camera);

        final class_3695 profiler = this.field_4088.method_16011();
        // The string-named section opened here is closed by the call after culling, so sub-level
        // culling shows as its own entry in the profiler.
        profiler.method_15396("sub_level_section_occlusion_graph");

        final Iterable<ClientSubLevel> sublevels = ((ClientSubLevelContainer)((SubLevelContainerHolder) this.field_4085).sable$getPlotContainer()).getAllSubLevels();
        final class_243 cameraPosition = camera.method_19326();
        // Camera coordinates are passed as raw doubles, and the frustum is wrapped for Veil's API.
        dispatcher.updateCulling(sublevels, cameraPosition.field_1352, cameraPosition.field_1351, cameraPosition.field_1350, VeilRenderBridge.create(shadowCullingFrustum), isSpectator);

        profiler.method_15407();
    }

    @Inject(method = "method_40050", at = @At("HEAD"), cancellable = true)
    private void sable$isSectionCompiled(class_2338 blockPos, CallbackInfoReturnable<Boolean> cir) {
        final ClientSubLevelContainer container = SubLevelContainer.getContainer(this.field_4085);
        // With no container the callback leaves the return value alone, so vanilla's own check
        // runs.
        if (container == null) return;

        // Setting a return value cancels the vanilla method. Positions outside the bounds fall
        // through and vanilla answers them.
        if (container.inBounds(blockPos)) {
            final ClientSubLevel subLevel = (ClientSubLevel) Sable.HELPER.getContaining(this.field_4085, blockPos);
            if (subLevel == null) {
                cir.setReturnValue(false);
                return;
            }

            final SubLevelRenderData renderData = subLevel.getRenderData();
            final class_4076 sectionPos = class_4076.method_18682(blockPos);
            // Block to section conversion comes from class_4076, so block (33, -5, 16) maps to
            // section (2, -1, 1).
            cir.setReturnValue(renderData.isSectionCompiled(sectionPos.method_18674(), sectionPos.method_18683(), sectionPos.method_18687()));
        }
    }
    
    /**
     * Runs just before the captured shader's method_34585 call, so sub-level sections draw with
     * the same shader and matrices vanilla set up for this render type. This mirrors the order in
     * the layered pass below, where drawing sits between method_34586 and method_34585.
     */
    @Inject(method = "method_3251", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_5944;method_34585()V"))
    public void sable$renderSubLevels(
            final class_1921 renderType,
            final double x, final double y, final double z,
            final Matrix4f modelView, final Matrix4f projection,
            final CallbackInfo ci,
            @Local final class_5944 shader) {
        final Iterable<ClientSubLevel> sublevels = ((ClientSubLevelContainer) ((SubLevelContainerHolder) this.field_4085).sable$getPlotContainer()).getAllSubLevels();
        SubLevelRenderDispatcher.get().renderSectionLayer(sublevels, renderType, shader, x, y, z, modelView, projection, class_310.method_1551().method_60646().method_60637(false));
    }

    @Inject(method = "method_3251", at = @At("TAIL"))
    public void sable$renderSubLevelLayers(final class_1921 renderType, final double x, final double y, final double z, final Matrix4f modelView, final Matrix4f projection, final CallbackInfo ci) {
        class_1921 unwrappedRenderType = renderType;
        // Wrappers may nest, so the loop peels them until it reaches a render type that is not a
        // wrapper.
        while ((Object) unwrappedRenderType instanceof final VeilRenderType.RenderTypeWrapper wrapper) {
            unwrappedRenderType = wrapper.get();
        }
        // Plain render types were already handled by sable$renderSubLevels, so only layered types
        // get the extra per-layer passes.
        if (!((Object) unwrappedRenderType instanceof final VeilRenderType.LayeredRenderType layered)) {
            return;
        }

        final Iterable<ClientSubLevel> sublevels = ((ClientSubLevelContainer) ((SubLevelContainerHolder) this.field_4085).sable$getPlotContainer()).getAllSubLevels();
        final SubLevelRenderDispatcher renderDispatcher = SubLevelRenderDispatcher.get();
        // Each layer is bracketed by method_23516 and method_23518, and the shader is fetched only
        // after method_23516 runs, since that call may change the shader RenderSystem holds.
        for (final class_1921 layer : layered.getLayers()) {
            layer.method_23516();

            // Throws a NullPointerException with message "shader" if no shader is set after the
            // layer's setup.
            final class_5944 shader = Objects.requireNonNull(RenderSystem.getShader(), "shader");
            shader.method_60897(class_293.class_5596.field_27382, modelView, projection, this.field_4088.method_22683());
            shader.method_34586();

            // The render type passed on is the outer renderType given to method_3251, not the
            // current layer.
            renderDispatcher.renderSectionLayer(sublevels, renderType, shader, x, y, z, modelView, projection, class_310.method_1551().method_60646().method_60637(false));

            shader.method_34585();

            layer.method_23518();
        }
    }
}
