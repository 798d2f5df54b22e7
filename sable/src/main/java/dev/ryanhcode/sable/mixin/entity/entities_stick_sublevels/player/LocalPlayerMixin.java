/*
 * Sends the local player's position to the server in sub-level-local coordinates while the player
 * is tracking a live sub-level. Before the first X read in the send method, the world position is
 * saved and the position field is swapped for its inverse-pose transform. The packets built in
 * that method therefore read local values. At every return the world position is put back.
 */
package dev.ryanhcode.sable.mixin.entity.entities_stick_sublevels.player;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.mixinterface.entity.entity_sublevel_collision.EntityMovementExtension;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_746.class)
public abstract class LocalPlayerMixin extends class_1297 {
    /**
     * Holds the saved world position only between the two hooks; null at other times, and null
     * also marks "nothing to restore".
     */
    @Unique
    private class_243 sable$oldPos;

    public LocalPlayerMixin(final class_1299<?> entityType, final class_1937 level) {
        super(entityType, level);
    }

    @Inject(method = "method_3136", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_23317()D", ordinal = 0, shift = At.Shift.BEFORE))
    private void sable$preSendPosition(final CallbackInfo ci) {
        // Cleared first so a value left over from an earlier call cannot be restored when no
        // sub-level applies this time.
        this.sable$oldPos = null;
        final SubLevel trackingSubLevel = Sable.HELPER.getTrackingSubLevel(this);
        if (trackingSubLevel != null && !trackingSubLevel.isRemoved()) {
            final class_243 pos = this.method_19538();
            // A separate vector, so the saved world position does not depend on the object the
            // position field held.
            this.sable$oldPos = new class_243(pos.field_1352, pos.field_1351, pos.field_1350);

            // Set the server-side position
            final class_243 localPosition = trackingSubLevel.logicalPose().transformPositionInverse(pos);
            ((EntityMovementExtension) this).sable$setPosField(localPosition);
        }
    }

    /**
     * RETURN covers each return path of the send method, so the swapped local position does not
     * outlive the call.
     */
    @Inject(method = "method_3136", at = @At("RETURN"))
    private void sable$postSendPosition(final CallbackInfo ci) {
        if (this.sable$oldPos != null) {
            ((EntityMovementExtension) this).sable$setPosField(this.sable$oldPos);
            this.sable$oldPos = null;
        }
    }
}
