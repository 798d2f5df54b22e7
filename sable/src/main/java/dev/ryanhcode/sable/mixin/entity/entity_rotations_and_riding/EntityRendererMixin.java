/*
 * Keeps nametags facing the camera on entities that the dispatcher has rotated to a sub-level
 * pose. It pre-multiplies the inverse of that same orientation onto the dispatcher quaternion used
 * for the nametag.
 */
package dev.ryanhcode.sable.mixin.entity.entity_rotations_and_riding;

import com.llamalad7.mixinextras.sugar.Local;

import dev.ryanhcode.sable.api.entity.EntitySubLevelUtil;
import dev.ryanhcode.sable.mixinhelpers.camera.camera_rotation.EntitySubLevelRotationHelper;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_897;
import net.minecraft.class_898;

import org.joml.Quaterniond;
import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_897.class)
public class EntityRendererMixin {

    /**
     * Fix the nametag to align to the player
     */
    @Redirect(method = "method_3926", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_898;method_24197()Lorg/joml/Quaternionf;"))
    private Quaternionf sable$renderNameTag(final class_898 instance,
                                            @Local(argsOnly = true) final class_1297 entity) {

        // Entities that shouldKick rejects get no rotation from the dispatcher, so the quaternion
        // is returned as is.
        if(!EntitySubLevelUtil.shouldKick(entity)) { return instance.method_24197(); }

        // Partial tick read from the client, so the orientation matches the one the dispatcher
        // applied this frame.
        final float pt = class_310.method_1551().method_60646().method_60637(true);
        final Quaterniond orientation = EntitySubLevelRotationHelper.getEntityOrientation(entity, x -> ((ClientSubLevel) x).renderPose(), pt, EntitySubLevelRotationHelper.Type.ENTITY);

        if (orientation == null) {
            return instance.method_24197();
        }

        // The conjugate is the inverse of a unit quaternion. Multiplying it in front cancels the
        // entity rotation already on the pose stack.
        return new Quaternionf(orientation).conjugate().mul(instance.method_24197());
    }
}
