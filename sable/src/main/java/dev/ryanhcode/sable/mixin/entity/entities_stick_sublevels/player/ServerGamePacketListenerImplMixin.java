/*
 * Adjusts server handling of player move packets for sub-levels. Right after the target call at
 * the start of the handler, the packet's extension rewrites its coordinates for the connection's
 * player. The vanilla code after that point therefore sees the rewritten values. The wrapped
 * boolean check is short-circuited for any player that has a tracking sub-level.
 */
package dev.ryanhcode.sable.mixin.entity.entities_stick_sublevels.player;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.mixinterface.entity.entities_stick_sublevels.player.ServerboundMovePlayerPacketExtension;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_2828;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public class ServerGamePacketListenerImplMixin {

    /**
     * The player this connection belongs to; passed to the packet so it can look up and change the
     * player's tracking sub-level.
     */
    @Shadow public class_3222 field_14140;

    /**
     * Shifted AFTER the target call so the rewrite happens before any vanilla use of the packet's
     * coordinates in this handler.
     */
    @Inject(method = "method_12063",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2600;method_11073(Lnet/minecraft/class_2596;Lnet/minecraft/class_2547;Lnet/minecraft/class_3218;)V", shift = At.Shift.AFTER))
    public void handleMovePlayer(final class_2828 serverboundMovePlayerPacket, final CallbackInfo ci) {
        ((ServerboundMovePlayerPacketExtension) serverboundMovePlayerPacket).sable$handle(field_14140);
    }

    @WrapOperation(method = "method_12063",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3222;method_14208()Z"))
    private boolean sable$disableMovedTooQuicklyCheck(final class_3222 instance, final Operation<Boolean> original) {
        // Disable the moved too quickly check for players that are tracking a sublevel
        final SubLevel subLevel = Sable.HELPER.getTrackingSubLevel(instance);
        // Any non-null tracking sub-level returns true without calling the original, even one
        // whose removal the client side would check.
        if (subLevel != null) {
            return true;
        }

        // Call original method for other cases
        return original.call(instance);
    }
}
