/*
 * Adds extra outlines after method_3956. For an entity tracking a client sub-level, it draws a
 * yellow box turned by the entity's custom orientation and the sub-level's hitbox yaw. For an
 * entity with a plot position, it draws a green box at that position and, for
 * LivingEntityStickExtension entities, a magenta box at the lerp target. Both are projected
 * through the sub-level's render pose, so they follow the displayed sub-level rather than the
 * logical one.
 */
package dev.ryanhcode.sable.mixin.entity.entities_stick_sublevels;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.entity.EntitySubLevelUtil;
import dev.ryanhcode.sable.companion.math.JOMLConversion;
import dev.ryanhcode.sable.mixinterface.entity.entities_stick_sublevels.EntityStickExtension;
import dev.ryanhcode.sable.mixinterface.entity.entities_stick_sublevels.LivingEntityStickExtension;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.entity_collision.SubLevelEntityCollision;

import net.minecraft.class_1297;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_761;
import net.minecraft.class_898;

import org.joml.Quaterniondc;
import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_898.class)
public class EntityRenderDispatcherMixin {

    @Inject(method = "method_3956", at = @At("TAIL"))
    private static void renderHitbox(final class_4587 poseStack, final class_4588 vertexConsumer, final class_1297 entity, final float partialTicks, final float red, final float green, final float blue, final CallbackInfo ci) {
        final SubLevel tracking = Sable.HELPER.getTrackingSubLevel(entity);
        if (tracking instanceof final ClientSubLevel clientSubLevel) {
            // With no custom orientation this falls back to identity, so only the hitbox yaw turns
            // the box.
            Quaterniondc customOrientation = EntitySubLevelUtil.getCustomEntityOrientation(entity, partialTicks);

            if (customOrientation == null) {
                customOrientation = JOMLConversion.QUAT_IDENTITY;
            }

            final double yaw = SubLevelEntityCollision.getHitBoxYaw(clientSubLevel.renderPose());

            poseStack.method_22903();
            // Shifting by the negated entity position makes the bounds relative to the entity
            // origin.
            final class_238 bounds = entity.method_5829().method_989(-entity.method_23317(), -entity.method_23318(), -entity.method_23321());
            // Translating up by method_5751, rotating, and translating back rotates the box about
            // that height instead of about the origin.
            poseStack.method_22904(0.0, entity.method_5751(), 0.0);
            poseStack.method_22907(new Quaternionf(customOrientation).rotateY((float) yaw));
            poseStack.method_22904(0.0, -entity.method_5751(), 0.0);
            class_761.method_22982(poseStack, vertexConsumer, bounds, 1.0F, 1.0F, 0.0F, 0.4F);

            poseStack.method_22909();
        }

        final EntityStickExtension extension = (EntityStickExtension) entity;

        final class_243 plotPosition = extension.sable$getPlotPosition();

        if (plotPosition != null) {
            // The cast assumes any sub-level found here is a ClientSubLevel.
            final ClientSubLevel subLevel = (ClientSubLevel) Sable.HELPER.getContaining(entity.method_37908(), plotPosition);


            if (subLevel != null) {
                final class_243 cam = class_310.method_1551().field_1773.method_19418().method_19326();

                final class_243 projectedPos = subLevel.renderPose().transformPosition(plotPosition);
                // One pose level is popped so these boxes are placed with camera-relative
                // coordinates (projected position minus camera) rather than entity-relative ones.
                // The push at the end restores the stack depth for the caller's own pop.
                poseStack.method_22909();

                final class_238 entityBounds = entity.method_5864().method_58629(projectedPos.field_1352 - cam.field_1352, projectedPos.field_1351 - cam.field_1351, projectedPos.field_1350 - cam.field_1350);
                class_761.method_22982(poseStack, vertexConsumer, entityBounds, 0.0F, 1.0F, 0.0F, 0.2F);


                if (entity instanceof final LivingEntityStickExtension livingExtension) {
                    // The lerp target is plot-local like the plot position, so the same render
                    // pose projects it. The gap between the green and magenta boxes shows how much
                    // interpolation remains.
                    final class_243 serverProjectedPos = subLevel.renderPose().transformPosition(livingExtension.sable$getLerpTarget());
                    final class_238 serverBounds = entity.method_5864().method_58629(serverProjectedPos.field_1352 - cam.field_1352, serverProjectedPos.field_1351 - cam.field_1351, serverProjectedPos.field_1350 - cam.field_1350);
                    class_761.method_22982(poseStack, vertexConsumer, serverBounds, 1.0F, 0.0F, 1.0F, 0.2F);

                }

                poseStack.method_22903();
            }
        }
    }

}
