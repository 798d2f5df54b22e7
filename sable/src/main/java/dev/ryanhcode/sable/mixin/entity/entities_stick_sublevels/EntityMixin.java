/*
 * Gives each class_1297 an optional plot position, a location in a sub-level's local frame, and
 * keeps the world position following it. After each method_5773, the plot position is mapped
 * through the containing sub-level's logical pose to set the world position and the tracking
 * sub-level. ClientPacketListenerMixin sets and clears the plot position from incoming packets.
 * When an entity is recreated from an add-entity packet, coordinates lying in a sub-level are
 * converted to world space.
 */
package dev.ryanhcode.sable.mixin.entity.entities_stick_sublevels;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.entity.EntitySubLevelUtil;
import dev.ryanhcode.sable.mixinterface.entity.entities_stick_sublevels.EntityStickExtension;
import dev.ryanhcode.sable.mixinterface.entity.entity_sublevel_collision.EntityMovementExtension;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2604;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1297.class)
public abstract class EntityMixin implements EntityStickExtension {

    @Unique
    private class_243 sable$plotPosition = null;
    @Shadow
    private class_1937 field_6002;
    @Shadow
    public abstract void method_33574(class_243 position);
    @Shadow
    public abstract void method_29495(class_243 oldPos);
    @Shadow
    public abstract void method_24203(double newX, double newY, double newZ);

    @Inject(method = "method_5773", at = @At("RETURN"))
    private void sable$updateSubLevelPosition(final CallbackInfo ci) {
        // self is only needed for the instanceof tests in the else branch. Without a plot
        // position, on a level whose field_9236 is set, tracking is cleared except for class_1542
        // and for class_1657 with method_7340 true.
        final class_1297 self = (class_1297) (Object) this;
        // If no sub-level contains the stored plot position any more, it is dropped and the entity
        // keeps its last world position.
        if (this.sable$plotPosition != null) {
            final SubLevel subLevel = Sable.HELPER.getContaining(this.field_6002, this.sable$plotPosition);
            if (subLevel != null) {
                this.method_33574(subLevel.logicalPose().transformPosition(this.sable$plotPosition));
                ((EntityMovementExtension) this).sable$setTrackingSubLevel(subLevel);
            } else {
                this.sable$plotPosition = null;
            }
        } else if (this.field_6002.field_9236 && !((self instanceof final class_1657 player && player.method_7340()) || self instanceof class_1542)) {
            ((EntityMovementExtension) this).sable$setTrackingSubLevel(null);
        }
    }

    /**
     * This base version jumps straight to the target and ignores lerpSteps; LivingEntityMixin
     * overrides it to spread the move over the steps.
     */
    @Override
    public void sable$plotLerpTo(final class_243 pos, final int lerpSteps) {
        this.sable$setPlotPosition(pos);
    }

    @Override
    public void sable$setPlotPosition(@Nullable final class_243 position) {
        this.sable$plotPosition = position;
    }

    @Override
    @Nullable
    public class_243 sable$getPlotPosition() {
        return this.sable$plotPosition;
    }

    /**
     * Runs only for entities that EntitySubLevelUtil.shouldKick accepts. The containing sub-level
     * is looked up from packet x and z alone; when one is found, the packet position is mapped to
     * world space and applied with method_24203.
     */
    @Inject(method = "method_31471", at = @At("TAIL"))
    public void sable$recreateFromPacket(final class_2604 clientboundAddEntityPacket, final CallbackInfo ci) {
        if (!EntitySubLevelUtil.shouldKick((class_1297) (Object) this)) {
            return;
        }

        final double packetX = clientboundAddEntityPacket.method_11175();
        final double packetY = clientboundAddEntityPacket.method_11174();
        final double packetZ = clientboundAddEntityPacket.method_11176();

        final SubLevel packetSubLevel = Sable.HELPER.getContaining(this.field_6002, packetX, packetZ);
        if (packetSubLevel != null) {
            final Vector3d globalPacketPos = packetSubLevel.logicalPose().transformPosition(new Vector3d(packetX, packetY, packetZ));
            this.method_24203(globalPacketPos.x, globalPacketPos.y, globalPacketPos.z);
        }
    }
}
