/*
 * Adds a scroll-driven zoom and a sub-level view to the camera. In either sub-level view, when the
 * camera entity's vehicle is inside a sub-level, setup moves the camera to that sub-level's render
 * pose. In the same case, the max-zoom query returns a distance sized from the sub-level's
 * bounding box, shortened by eight corner raycasts that ignore its connected chain. Otherwise
 * vanilla max-zoom runs with a pose supplier pushed at its head and popped at its return, and its
 * distance check is made sub-level-aware.
 */
package dev.ryanhcode.sable.mixin.camera.camera_zoom;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.SubLevelHelper;
import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.mixinhelpers.camera.new_camera_types.SableCameraTypes;
import dev.ryanhcode.sable.mixinterface.camera.camera_zoom.CameraZoomExtension;
import dev.ryanhcode.sable.mixinterface.clip_overwrite.ClipContextExtension;
import dev.ryanhcode.sable.mixinterface.clip_overwrite.LevelPoseProviderExtension;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.Collection;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_4184;

import org.joml.Vector3dc;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4184.class)
public abstract class CameraMixin implements CameraZoomExtension {

    @Shadow
    private class_1922 field_18710;

    @Shadow
    private class_243 field_18712;

    @Shadow
    @Final
    private Vector3f field_18714;

    @Shadow
    private class_1297 field_18711;
    /**
     * Set only when the head injection pushed a pose supplier, so the return injection pops
     * exactly once per push.
     */
    @Unique
    private boolean sable$pushed = false;

    /**
     * Target zoom from scrolling, clamped to 0..4 by the setter.
     */
    @Unique
    private float sable$zoomAmount;

    /**
     * Eased toward the target once per tick; together with the previous tick's value it is blended
     * by partial tick so zoom changes smoothly between frames.
     */
    @Unique
    private float sable$interpolatedZoom;

    @Unique
    private float sable$lastInterpolatedZoom;

    @Shadow
    protected abstract void method_19327(double x, double y, double z);

    @Inject(method = "method_19317", at = @At("HEAD"))
    private void sable$preTick(CallbackInfo ci) {
        this.sable$lastInterpolatedZoom = this.sable$interpolatedZoom;
        // Closes 72.5% of the remaining gap per tick: heading toward 4 from 0 it reaches 2.9, then
        // about 3.70, without overshooting.
        this.sable$interpolatedZoom = class_3532.method_16439(0.725f, this.sable$interpolatedZoom, this.sable$zoomAmount);
    }

    /**
     * Runs after vanilla positions the camera and replaces that position with the render pose of
     * the client sub-level containing the vehicle, only in a sub-level view while riding;
     * otherwise the vanilla position stands.
     */
    @Inject(method = "method_19321", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4184;method_19327(DDD)V", shift = At.Shift.AFTER))
    private void sable$setup(class_1922 blockGetter, class_1297 focusedEntity, boolean detached, boolean thirdPersonReverse, float partialTick, CallbackInfo ci) {
        final class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1690.method_31044() == SableCameraTypes.SUB_LEVEL_VIEW ||
            minecraft.field_1690.method_31044() == SableCameraTypes.SUB_LEVEL_VIEW_UNLOCKED) {

            final class_1297 cameraEntity = minecraft.field_1719;
            final class_1297 vehicle = cameraEntity.method_5854();
            if (vehicle != null) {
                final SubLevel subLevel = Sable.HELPER.getContaining(minecraft.field_1687, vehicle.method_19538());
                if (subLevel instanceof final ClientSubLevel clientSubLevel) {
                    final Vector3dc pos = clientSubLevel.renderPose().position();
                    this.method_19327(pos.x(), pos.y(), pos.z());
                }
            }
        }
    }

    /**
     * Shrinks maxZoom to the nearest hit of rays cast from eight points around the camera,
     * ignoring the given sub-level and every sub-level connected to it. Sub-levels are hit at
     * their render pose for this partial tick, through a pose supplier that is popped before
     * returning.
     */
    @Unique
    private float sable$clampZoom(final float maxZoom, final SubLevel ignoredSubLevel) {
        float zoom = maxZoom;
        final float partialTick = class_310.method_1551().method_60646().method_60637(false);
        final class_1937 level = this.field_18711.method_37908();

        LevelPoseProviderExtension extension = (LevelPoseProviderExtension) this.field_18710;
        assert extension != null;

        final Collection<SubLevel> ignoredChain = SubLevelHelper.getConnectedChain(ignoredSubLevel);

        extension.sable$pushPoseSupplier(s -> ((ClientSubLevel) s).renderPose(partialTick));

        // Cast a ray from each of the 8 corners of a small cube around the camera position
        for (int i = 0; i < 8; i++) {
            // Bits 0 to 2 of i pick -1 or +1 per axis, e.g. i = 5 (binary 101) gives (+1, -1, +1),
            // so the eight values cover every corner of a cube 0.1 blocks out.
            final float offsetX = (i & 1) * 2 - 1;
            final float offsetY = (i >> 1 & 1) * 2 - 1;
            final float offsetZ = (i >> 2 & 1) * 2 - 1;

            final class_243 start = this.field_18712.method_1031(
                    offsetX * 0.1f,
                    offsetY * 0.1f,
                    offsetZ * 0.1f);
            // Ray length is the current zoom, which only shrinks, so later rays search no further
            // than the nearest hit found so far.
            final class_243 end = start.method_1019(new class_243(this.field_18714).method_1021(-zoom));

            final class_3959 clipcontext = new class_3959(start, end, class_3959.class_3960.field_23142, class_3959.class_242.field_1348, this.field_18711);
            ((ClipContextExtension) clipcontext).sable$setSubLevelIgnoring(ignoredChain::contains);

            final class_239 hitResult = this.field_18710.method_17742(clipcontext);
            if (hitResult.method_17783() != class_239.class_240.field_1333) {
                // Distance is measured from the camera position, not the corner, and compared
                // squared: a hit at 9 squared with zoom 4 (16 squared) cuts zoom to 3.
                final float distanceSquared = (float) Sable.HELPER.distanceSquaredWithSubLevels(level, hitResult.method_17784(), this.field_18712);
                if (distanceSquared < class_3532.method_27285(zoom)) {
                    zoom = class_3532.method_15355(distanceSquared);
                }
            }
        }

        extension.sable$popPoseSupplier();

        return zoom;
    }

    /**
     * Cancels vanilla and returns the custom distance when riding a sub-level in a sub-level view;
     * otherwise pushes a render-pose supplier and lets vanilla run.
     */
    @Inject(method = "method_19318", at = @At("HEAD"), cancellable = true)
    private void sable$getMaxZoomHead(float distance, CallbackInfoReturnable<Float> cir) {
        final class_310 minecraft = class_310.method_1551();

        if (minecraft.field_1690.method_31044() == SableCameraTypes.SUB_LEVEL_VIEW ||
            minecraft.field_1690.method_31044() == SableCameraTypes.SUB_LEVEL_VIEW_UNLOCKED) {

            final class_1297 cameraEntity = minecraft.field_1719;
            final class_1297 vehicle = cameraEntity.method_5854();
            if (vehicle != null) {
                final SubLevel subLevel = Sable.HELPER.getContaining(minecraft.field_1687, vehicle.method_19538());
                if (subLevel != null) {
                    final float partialTick = class_310.method_1551().method_60646().method_60637(true);
                    // E.g. partial tick 0.5 between 2.9 and 3.70 gives about 3.30.
                    final float zoomAmount = class_3532.method_16439(partialTick, this.sable$lastInterpolatedZoom, this.sable$interpolatedZoom);

                    final BoundingBox3ic boundingBox = subLevel.getPlot().getBoundingBox();
                    final double multiplier = 0.5;
                    final var extents = new class_243(
                            boundingBox.maxX() - boundingBox.minX(),
                            boundingBox.maxY() - boundingBox.minY(),
                            boundingBox.maxZ() - boundingBox.minZ()
                    );

                    // Half the box diagonal: a 10 by 4 by 10 box gives half extents (5, 2, 5) and
                    // a length of about 7.35.
                    final double maxDist = extents.method_1021(multiplier).method_1033();

                    // 7.35 at zoom 0 gives about 12.86; at zoom 4 (factor 5.75) it gives about
                    // 42.26, before the raycasts shorten it.
                    final float desiredDistance = (float) Math.max(distance, maxDist) * (1.75f + zoomAmount);
                    cir.setReturnValue(this.sable$clampZoom(desiredDistance, subLevel));
                    // Nothing was pushed on this path, so the return injection must not pop.
                    this.sable$pushed = false;
                    return;
                }
            }
        }

        // Popped again at the end of the vanilla method
        LevelPoseProviderExtension extension = (LevelPoseProviderExtension) minecraft.field_1687;
        assert extension != null;
        extension.sable$pushPoseSupplier(s -> ((ClientSubLevel) s)
                .renderPose(minecraft.method_60646().method_60637(false)));
        this.sable$pushed = true;
    }

    /**
     * Measures vanilla's hit distance with sub-levels taken into account, while the supplier
     * pushed at the head is in effect.
     */
    @Redirect(method = "method_19318", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_243;method_1025(Lnet/minecraft/class_243;)D"))
    private double sable$getMaxZoom(final class_243 instance, final class_243 target) {
        return Sable.HELPER.distanceSquaredWithSubLevels((class_1937) this.field_18710, instance, target);
    }

    @Inject(method = "method_19318", at = @At("RETURN"))
    private void sable$getMaxZoomTail(float distance, CallbackInfoReturnable<Float> cir) {
        // The guarded pop keeps the level's pose supplier stack balanced on both paths.
        if (this.sable$pushed) {
            final LevelPoseProviderExtension levelExtension = (LevelPoseProviderExtension) class_310.method_1551().field_1687;
            assert levelExtension != null;
            levelExtension.sable$popPoseSupplier();
            this.sable$pushed = false;
        }
    }

    @Override
    public float sable$getZoomAmount() {
        return this.sable$zoomAmount;
    }

    @Override
    public void sable$setZoomAmount(final float zoomAmount) {
        this.sable$zoomAmount = class_3532.method_15363(zoomAmount, 0.0f, 4.0f);
    }

}
