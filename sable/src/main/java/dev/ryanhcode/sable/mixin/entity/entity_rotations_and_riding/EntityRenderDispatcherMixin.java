/*
 * Rotates a rendered entity to the render pose of its sub-level. After the render method's first
 * translate, one pose is pushed carrying the rotation, and the sable$rotated flag records the
 * push. Whichever pop hook runs first pops it, either before the invisibility check or before the
 * method's own pop. The other hook then finds the flag cleared, so each push is popped exactly
 * once.
 */
package dev.ryanhcode.sable.mixin.entity.entity_rotations_and_riding;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.entity.EntitySubLevelUtil;
import dev.ryanhcode.sable.mixinhelpers.camera.camera_rotation.EntitySubLevelRotationHelper;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_898;

import org.joml.Quaterniond;
import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Transforms the rendered rotation of the entity to the sub-level's rendered pose
 */
@SuppressWarnings({"ConstantValue", "DataFlowIssue", "resource"})
@Mixin(class_898.class)
public class EntityRenderDispatcherMixin {

    @Shadow
    private class_1937 field_4684;

    // Per dispatcher rather than per entity. It is true only between a push and its pop, so it
    // must be cleared before the next entity is rendered.
    @Unique
    private boolean sable$rotated = false;

    /**
     * Rotate the entity pose to the sub-level's render pose
     */
    @Inject(
            method = "method_3954",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4587;method_22904(DDD)V", shift = At.Shift.AFTER, ordinal = 0)
    )
    private <E extends class_1297> void sable$rotateEntity(final E entity, final double posX, final double posY, final double posZ, final float entityYaw, final float partialTicks,
                                                           final class_4587 poseStack, final class_4597 multiBufferSource, final int packedLight, final CallbackInfo ci) {
        // Entities that shouldKick rejects get no push, so the flag stays false and both pop hooks
        // do nothing.
        if (!EntitySubLevelUtil.shouldKick(entity)) return;

        // Uses the client sub-level's render pose at the frame's partial tick, so the rotation
        // matches what is drawn.
        final Quaterniond orientation = EntitySubLevelRotationHelper.getEntityOrientation(entity, x -> ((ClientSubLevel) x).renderPose(), partialTicks, EntitySubLevelRotationHelper.Type.ENTITY);

        if (orientation == null) return;

        // Popped by whichever of sable$popPoseBeforeInvisibleCheck or sable$popPoseBeforePop runs
        // first.
        poseStack.method_22903();

        // Eye position minus feet position: the head pivot relative to the entity origin.
        final class_243 eyeOffset = entity.method_33571().method_1020(entity.method_19538());
        // The difference between Sable's interpolated eye position and the eye position from
        // method_5836, used to shift the entity onto the sub-level's interpolated eye.
        final class_243 offset = Sable.HELPER.getEyePositionInterpolated(entity, partialTicks).method_1020(entity.method_5836(partialTicks));

        poseStack.method_22904(offset.field_1352, offset.field_1351, offset.field_1350); // undo the old transformation
        poseStack.method_22904(eyeOffset.field_1352, eyeOffset.field_1351, eyeOffset.field_1350); // move to the center of the head
        // Translating to the head, rotating, then translating back makes the head the pivot.
        // Reordering these steps would swing the body around the feet.
        poseStack.method_22907(new Quaternionf(orientation)); // rotate
        poseStack.method_22904(-eyeOffset.field_1352, -eyeOffset.field_1351, -eyeOffset.field_1350); // move back out of the center of the head

        // Set only after the push, so a null orientation never leads to a pop.
        sable$rotated = true;
    }

    /**
     * Pop the rotated pose if one was pushed
     */
    @Inject(method = "method_3954", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5767()Z"))
    private void sable$popPoseBeforeInvisibleCheck(final class_1297 entity, final double posX, final double posY, final double posZ, final float entityYaw, final float partialTicks,
                                                   final class_4587 poseStack, final class_4597 multiBufferSource, final int packedLight, final CallbackInfo ci) {
        if(sable$rotated) {
            // Popping here keeps the rotation out of the code that follows the invisibility check.
            poseStack.method_22909();
            sable$rotated = false;
        }
    }

    /**
     * Pop the rotated pose if one was pushed
     */
    @Inject(method = "method_3954", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4587;method_22909()V", shift = At.Shift.BEFORE))
    private void sable$popPoseBeforePop(final class_1297 entity, final double posX, final double posY, final double posZ, final float entityYaw, final float partialTicks,
                                        final class_4587 poseStack, final class_4597 multiBufferSource, final int packedLight, final CallbackInfo ci) {
        // Injected before vanilla's pop, so this pose comes off first and vanilla's own push and
        // pop stay balanced.
        if(sable$rotated) {
            poseStack.method_22909();
            sable$rotated = false;
        }
    }
}
