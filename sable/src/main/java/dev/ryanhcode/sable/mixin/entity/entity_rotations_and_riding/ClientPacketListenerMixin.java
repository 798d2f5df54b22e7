package dev.ryanhcode.sable.mixin.entity.entity_rotations_and_riding;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.entity.EntitySubLevelUtil;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1657;
import net.minecraft.class_2708;
import net.minecraft.class_310;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fix the server moving the player by transforming their position with the pose of the sub-level they're in.
 */
@Mixin(class_634.class)
public class ClientPacketListenerMixin {

    /**
     * Transform the player position by the sub-level's pose if they are in a sub-level
     */
    @Inject(method = "method_11157", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_2535;method_10743(Lnet/minecraft/class_2596;)V",
            ordinal = 0,
            shift = At.Shift.BEFORE
    ))
    private void sable$onHandleMovePlayer(final class_2708 clientboundPlayerPositionPacket,
                                          final CallbackInfo ci) {
        // Runs just before the first method_10743 call in method_11157, so the transformed
        // position is in place before that call.
        final class_1657 player = class_310.method_1551().field_1724;
        final SubLevel subLevel = Sable.HELPER.getContaining(player);
        if (subLevel != null) {
            // Uses the forward pose transform, the opposite of the inverse used by the pathfinding
            // mixins, to map out of the sub-level's local space.
            player.method_33574(subLevel.logicalPose().transformPosition(player.method_19538()));
            // Called after method_33574 so it sees the transformed position.
            EntitySubLevelUtil.setOldPosNoMovement(player);
        }
    }

}
