/*
 * Hooks the tails of two class_3324 methods. After method_14570, a frozen player is sent a
 * class_2658 carrying a ClientboundFreezePlayerPacket with the sub-level UUID and anchor from
 * PlayerFreezeExtension. After method_14556, the player returned by the call takes the queued
 * freeze from the old player through ServerPlayerRespawnExtension.
 */
package dev.ryanhcode.sable.mixin.player_freezing;

import dev.ryanhcode.sable.mixinterface.player_freezing.PlayerFreezeExtension;
import dev.ryanhcode.sable.mixinterface.respawn_point.ServerPlayerRespawnExtension;
import dev.ryanhcode.sable.network.packets.tcp.ClientboundFreezePlayerPacket;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_2535;
import net.minecraft.class_2658;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_8792;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keeps the player's sub-level freeze state across joining and respawning
 */
@Mixin(class_3324.class)
public class PlayerListMixin {

    /**
     * Sends the player their sub-level freeze state when they join
     */
    @Inject(method = "method_14570", at = @At(value = "TAIL"))
    private void sable$onPlayerConnect(final class_2535 connection, final class_3222 serverPlayer, final class_8792 commonListenerCookie, final CallbackInfo ci) {
        // Players lacking the extension are skipped. A null UUID means not frozen, so no packet is
        // sent. The anchor is sent as stored and may be null.
        if (serverPlayer instanceof final PlayerFreezeExtension extension) {
            final UUID uuid = extension.sable$getFrozenToSubLevel();
            if (uuid != null) {
                serverPlayer.field_13987.method_14364(new class_2658(new ClientboundFreezePlayerPacket(uuid, extension.sable$getFrozenToSubLevelAnchor())));
            }
        }
    }

    /**
     * Carries the queued freeze over from the old player to the respawned one
     */
    @Inject(method = "method_14556", at = @At(value = "TAIL"))
    private void sable$respawn(final class_3222 oldPlayer, final boolean alive, final class_1297.class_5529 removalReason, final CallbackInfoReturnable<class_3222> cir) {
        // At TAIL the return value is already set, so newPlayer is the respawned instance. Unlike
        // the connect hook, this cast has no instanceof guard.
        final class_3222 newPlayer = cir.getReturnValue();
        final ServerPlayerRespawnExtension extension = (ServerPlayerRespawnExtension) newPlayer;

        extension.sable$takeQueuedFreezeFrom(oldPlayer);
    }
}
