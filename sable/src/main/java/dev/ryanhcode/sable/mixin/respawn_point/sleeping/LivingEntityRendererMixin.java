/*
 * When a living entity is being drawn in a bed that lies inside a client sub-level, its pose stack
 * is rotated by that sub-level's render orientation. The rotation is applied just before the
 * renderer reads the entity's direction, so whatever the renderer draws afterwards in the same
 * pose-stack frame is turned with the sub-level.
 */
package dev.ryanhcode.sable.mixin.respawn_point.sleeping;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.Optional;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_922;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_922.class)
public class LivingEntityRendererMixin {

    @Inject(method = "method_4054", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_18401()Lnet/minecraft/class_2350;"))
    private void sable$setupRotations(final class_1309 livingEntity, final float limbSwing, final float limbSwingAmount, final class_4587 poseStack, final class_4597 multiBufferSource, final int packedLight, final CallbackInfo ci) {
        // A null direction ends the hook and leaves the pose stack untouched.
        if (livingEntity.method_18401() == null) {
            return;
        }

        final Optional<class_2338> sleepingPos = livingEntity.method_18398();

        if (sleepingPos.isPresent()) {
            final class_2338 blockPos = sleepingPos.get();

            // getContaining gives null for a block outside every sub-level; the instanceof below
            // rejects that case and any sub-level that is not a ClientSubLevel.
            final SubLevel subLevel = Sable.HELPER.getContaining(livingEntity.method_37908(), blockPos);

            if (subLevel instanceof ClientSubLevel clientSubLevel) { // If the block is inside a sub-level, transform

                // A float quaternion is built from the render pose's orientation and multiplied
                // onto the current pose.
                poseStack.method_22907(new Quaternionf(clientSubLevel.renderPose().orientation()));
            }
        }
    }
}
