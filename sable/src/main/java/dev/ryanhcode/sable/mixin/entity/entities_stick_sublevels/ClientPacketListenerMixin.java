/*
 * Reroutes the method_5759 calls in the handlers method_11086 and method_11155 through one
 * routine. That routine decides, per entity, whether the packet coordinates are sub-level plot
 * coordinates or world coordinates. Both wrappers drop the original call and pass along whether
 * the packet carries the PacketActuallyInSubLevelExtension flag. sable$lerp works with
 * EntityStickExtension: it sets or clears the entity's stored plot position, which the entity's
 * own tick then maps back to a world position.
 */
package dev.ryanhcode.sable.mixin.entity.entities_stick_sublevels;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.mixinterface.entity.entities_stick_sublevels.EntityStickExtension;
import dev.ryanhcode.sable.mixinterface.entity.entities_stick_sublevels.packet_mixin.PacketActuallyInSubLevelExtension;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2684;
import net.minecraft.class_2777;
import net.minecraft.class_634;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_634.class)
public abstract class ClientPacketListenerMixin {

    @Shadow
    private class_638 field_3699;

    @WrapOperation(method = "method_11086", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5759(DDDFFI)V"))
    private void sable$handleTeleportEntity(final class_1297 instance, final double x, final double y, final double z, final float yRot, final float xRot, final int lerpSteps, final Operation<Void> original, @Local(argsOnly = true) final class_2777 packet) {
        // The original operation is never invoked, so method_5759 runs only from sable$lerp. A
        // packet that does not implement the extension counts as not in a sub-level.
        this.sable$lerp(instance, x, y, z, yRot, xRot, lerpSteps, true, (packet instanceof final PacketActuallyInSubLevelExtension extension) && extension.sable$isActuallyInSubLevel());
    }

    @WrapOperation(method = "method_11155", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5759(DDDFFI)V", ordinal = 0))
    private void sable$handleMoveEntity(final class_1297 instance, final double x, final double y, final double z, final float yRot, final float xRot, final int lerpSteps, final Operation<Void> original, @Local(argsOnly = true) final class_2684 packet) {
        // Only the first method_5759 call (ordinal 0) in method_11155 is wrapped; any later call
        // there runs unchanged.
        this.sable$lerp(instance, x, y, z, yRot, xRot, lerpSteps, false, (packet instanceof final PacketActuallyInSubLevelExtension extension) && extension.sable$isActuallyInSubLevel());
    }

    @Unique
    private void sable$lerp(final class_1297 entity, final double pX, final double pY, final double pZ, final float pYRot, final float pXRot, final int pLerpSteps, final boolean pTeleport, final boolean actuallyInSubLevel) {
        final EntityStickExtension extension = (EntityStickExtension) entity;

        class_243 pos = new class_243(pX, pY, pZ);

        final SubLevelContainer container = SubLevelContainer.getContainer(this.field_3699);
        // The lookup uses the raw packet coordinates, so a non-null result means those coordinates
        // fall inside some sub-level's plot.
        final SubLevel subLevel = Sable.HELPER.getContaining(this.field_3699, pos);

        final class_243 plotPosition = extension.sable$getPlotPosition();

        // position lies in the plot area but in no sub-level, don't move the entity
        if (!actuallyInSubLevel && subLevel == null && container.inBounds(class_2338.method_49638(pos))) {
            return;
        }

        // The packet coordinates lie inside a sub-level's plot without the flag. Only in this
        // branch are they treated as plot-local and kept as a plot target.
        if (subLevel != null && !actuallyInSubLevel) {
            if (!(entity instanceof class_1309)) {
                // Entities that are not class_1309 keep no plot position. Their target is
                // converted to world space once and lerped there directly.
                pos = subLevel.logicalPose().transformPosition(pos);
                entity.method_5759(pos.field_1352, pos.field_1351, pos.field_1350, pYRot, pXRot, pLerpSteps);
                return;
            }

            // entity is clientside, untracked by the sublevel, and does not have an offset position anymore
            // set the offset position
            if (plotPosition == null) {
                // On the first plot packet, the current world position is mapped into this
                // sub-level's frame, so the plot position starts where the entity already is.
                extension.sable$setPlotPosition(subLevel.logicalPose().transformPositionInverse(entity.method_19538()));
            } else {
                // the entity is on a plot position and needs to be transformed
                SubLevel existingSubLevel = Sable.HELPER.getContaining(this.field_3699, plotPosition);
                // If the stored plot position now resolves to a different sub-level, it is
                // re-expressed in the new one by way of world space: the old pose forward, then
                // the new pose inverse. A null lookup leaves it unchanged.
                if (existingSubLevel != null && subLevel != existingSubLevel) {
                    // the entity was on a sublevel, but this sublevel is somewhere else now!
                    class_243 globalPlotPos = existingSubLevel.logicalPose().transformPosition(plotPosition);
                    extension.sable$setPlotPosition(subLevel.logicalPose().transformPositionInverse(globalPlotPos));
                }
            }

            // The world lerp receives the untransformed packet coordinates. plotLerpTo hands the
            // same plot-local pos to the extension, and the entity tick uses it to overwrite the
            // world position.
            entity.method_5759(pX, pY, pZ, pYRot, pXRot, pLerpSteps);
            extension.sable$plotLerpTo(pos, pLerpSteps);
        } else {
            // the entity isn't in a sublevel anymore, and this packet has global position, force the entity to be on global
            SubLevel existingSubLevel = Sable.HELPER.getContaining(this.field_3699, entity.method_19538());

            // entity lerped from a sublevel to another one
            if (subLevel != null && actuallyInSubLevel && existingSubLevel != subLevel) {
                // The flagged packet names a sub-level other than the one the entity's current
                // position lies in. The entity is first moved into that sub-level's plot frame, so
                // the lerp runs between plot-local positions.
                entity.method_33574(subLevel.logicalPose().transformPositionInverse(entity.method_19538()));
            } else if (existingSubLevel != null && subLevel == null) {
                // entity lerped from sublevel to outside of all sublevels
                entity.method_33574(existingSubLevel.logicalPose().transformPosition(entity.method_19538()));
            }

            // After any frame switch, the lerp uses the packet coordinates as given. The plot
            // position is cleared so the tick stops overriding the world position.
            entity.method_5759(pX, pY, pZ, pYRot, pXRot, pLerpSteps);
            extension.sable$setPlotPosition(null);
        }

    }

}
