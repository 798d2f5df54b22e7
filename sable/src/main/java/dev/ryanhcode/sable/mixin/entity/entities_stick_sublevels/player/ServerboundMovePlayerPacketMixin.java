/*
 * Turns the position in a client move packet into the server's coordinates and updates which
 * sub-level the player tracks. Packets without a position are left alone. A sub-level found from
 * the packet's X and Z sets tracking, and the coordinates are mapped through its logical pose, the
 * reverse of the client's inverse transform. A point inside the container's bounds with no
 * sub-level there is replaced by the player's current position and clears tracking. Any other
 * point clears tracking and is kept as sent.
 */
package dev.ryanhcode.sable.mixin.entity.entities_stick_sublevels.player;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.mixinterface.entity.entities_stick_sublevels.player.ServerboundMovePlayerPacketExtension;
import dev.ryanhcode.sable.mixinterface.entity.entity_sublevel_collision.EntityMovementExtension;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_2338;
import net.minecraft.class_2828;
import net.minecraft.class_3222;

import org.joml.Vector3d;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_2828.class)
public class ServerboundMovePlayerPacketMixin implements ServerboundMovePlayerPacketExtension {
    /**
     * Mutable so the final X, Y and Z can be overwritten in place before vanilla handling reads
     * them.
     */
    @Mutable
    @Shadow
    @Final
    protected double field_12889;
    @Mutable
    @Shadow
    @Final
    protected double field_12886;
    @Mutable
    @Shadow
    @Final
    protected double field_12884;
    /**
     * Whether the packet carries a position at all.
     */
    @Shadow
    @Final
    protected boolean field_12890;

    @Override
    public void sable$handle(final class_3222 player) {
        // hasPosition
        if (!this.field_12890) {
            // Tracking is left as it was; rotation-only or status-only packets never change it.
            return;
        }

        // Enter sublevel
        final SubLevel subLevel = Sable.HELPER.getContaining(player.method_37908(), this.field_12889, this.field_12884);
        // No sub-level contains X and Z, so the bounds check decides whether the point is rejected
        // or accepted as a world position.
        if (subLevel == null) {
            final SubLevelContainer container = SubLevelContainer.getContainer(player.method_37908());
            // Y matters only for this block-position bounds test; the sub-level lookup above uses
            // X and Z alone.
            if (container != null && container.inBounds(class_2338.method_49637(this.field_12889, this.field_12886, this.field_12884))) {
                this.field_12889 = player.method_23317();
                this.field_12886 = player.method_23318();
                this.field_12884 = player.method_23321();
                ((EntityMovementExtension) player).sable$setTrackingSubLevel(null);
                // Returns before the assignment below, which would otherwise set tracking a second
                // time.
                return;
            }
        }
        ((EntityMovementExtension) player).sable$setTrackingSubLevel(subLevel);

        // Null means the packet was already in world space and is passed on unchanged, with
        // tracking now cleared.
        if (subLevel != null) {
            // Maps the local coordinates through the current logical pose into world space,
            // overwriting all three fields.
            final Vector3d newPos = subLevel.logicalPose().transformPosition(new Vector3d(this.field_12889, this.field_12886, this.field_12884));
            this.field_12889 = newPos.x;
            this.field_12886 = newPos.y;
            this.field_12884 = newPos.z;
        }
    }
}
