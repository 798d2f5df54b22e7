/*
 * Swaps the camera argument of class_761.method_22710 for a SubLevelCamera wrapper and restores it
 * at the method's tail. It also wraps the method_22712 outline call, so that outlines on blocks
 * inside a sub-level follow that sub-level's render pose. The wrapper is shared instance state
 * with a fixed order: the HEAD hook stores the real camera and nulls the pose, and the outline
 * wrapper sets the pose only around its own call. The TAIL hook then puts back getRenderCamera()
 * and clears the wrapper. Outlines at positions in no sub-level pass through unchanged.
 */
package dev.ryanhcode.sable.fabric.mixin.block_outline_render;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.Pose3dc;
import dev.ryanhcode.sable.mixinhelpers.block_outline_render.SubLevelCamera;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_761;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaterniondc;
import org.joml.Quaternionf;
import org.joml.Vector3dc;
import org.spongepowered.asm.mixin.Debug;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Debug(export = true)
@Mixin(value = class_761.class, priority = 400)
public abstract class LevelRendererMixin {

    /**
     * Reused scratch quaternion that turns the double orientation into the float form the pose
     * stack takes, without allocating per outline.
     */
    @Unique private final Quaternionf sable$orientationStorage = new Quaternionf();

    @Unique private final SubLevelCamera sable$sublevelCamera = new SubLevelCamera();

    @Shadow @Nullable private class_638 field_4085;

    /**
     * Replaces the camera local for the rest of the method; the pose starts null each pass, so the
     * wrapper acts as the plain camera until an outline sets one.
     */
    @Inject(method = "method_22710", at = @At("HEAD"))
    public void modifyCamera(final CallbackInfo ci, @Local(argsOnly = true) LocalRef<class_4184> camera) {
        // setup the custom camera
        sable$sublevelCamera.setCamera(camera.get());
        sable$sublevelCamera.setPose(null);

        camera.set(sable$sublevelCamera);
    }

    /**
     * Puts back the camera the wrapper reports, then clears it, so no camera or pose is carried
     * into the next pass.
     */
    @Inject(method = "method_22710", at = @At("TAIL"))
    public void clearCamera(final CallbackInfo ci, @Local(argsOnly = true) LocalRef<class_4184> camera) {
        camera.set(sable$sublevelCamera.getRenderCamera());
        sable$sublevelCamera.clear();
    }

    @WrapOperation(method = "method_22710",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_761;method_22712(Lnet/minecraft/class_4587;Lnet/minecraft/class_4588;Lnet/minecraft/class_1297;DDDLnet/minecraft/class_2338;Lnet/minecraft/class_2680;)V"))
    private void sable$preRenderHitOutline(final class_761 instance, final class_4587 poseStack, final class_4588 consumer, final class_1297 entity, final double camX, final double camY, final double camZ, final class_2338 pos, final class_2680 state, final Operation<Void> original,  @Local(argsOnly = true) class_4184 camera) {
        // The lookup uses the client level field and the outline's block position; null means the
        // block belongs to no sub-level.
        final ClientSubLevel subLevel = (ClientSubLevel) Sable.HELPER.getContaining(this.field_4085, pos);

        if (subLevel == null) {
            original.call(instance, poseStack, consumer, entity, camX, camY, camZ, pos, state);
            return;
        }

        // Pushed before any sub-level transform and popped after the call, so the caller's pose
        // stack is left as it was.
        poseStack.method_22903();
        final Pose3dc pose = subLevel.renderPose();

        // The pose is set before the camera position is read, so cameraPosition is the position
        // the wrapper reports under this sub-level's pose.
        sable$sublevelCamera.setPose(pose);
        final class_243 cameraPosition = sable$sublevelCamera.method_19326();

        final Vector3dc position = pose.position();
        final Vector3dc rotationPoint = pose.rotationPoint();
        final Quaterniondc orientation = pose.orientation();
        final Vector3dc scale = pose.scale();

        // Net effect: world = position + orientation·scale·(local − rotationPoint). With identity
        // orientation, unit scale, local 10, rotationPoint 8 and position 100, the outline lands at
        // 102.
        poseStack.method_46416((float) (position.x() - camX), (float) (position.y() - camY), (float) (position.z() - camZ));
        poseStack.method_22907(this.sable$orientationStorage.set(orientation));
        poseStack.method_22905((float)scale.x(), (float)scale.y(), (float)scale.z());
        // The original call gets cameraPosition as its camera coordinates and subtracts it from
        // the block position, so adding it back here leaves local minus rotationPoint.
        poseStack.method_46416(
                (float) -(rotationPoint.x() - cameraPosition.field_1352),
                (float) -(rotationPoint.y() - cameraPosition.field_1351),
                (float) -(rotationPoint.z() - cameraPosition.field_1350)
        );

        original.call(instance, poseStack, consumer, entity, cameraPosition.field_1352, cameraPosition.field_1351, cameraPosition.field_1350, pos, state);

        poseStack.method_22909();

        // Resetting to null keeps this sub-level's pose from affecting later uses of the camera in
        // the same pass.
        sable$sublevelCamera.setPose(null);
    }
}
