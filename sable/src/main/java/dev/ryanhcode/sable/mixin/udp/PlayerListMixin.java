/*
 * Hooks method_14570 on class_3324 and starts UDP authentication for the joining player, when a
 * SableUDPServer exists for the player's field_13995.
 */
package dev.ryanhcode.sable.mixin.udp;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.network.udp.SableUDPServer;

import net.minecraft.class_2535;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_8792;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3324.class)
public class PlayerListMixin {

    /**
     * ordinal = 0 targets only the first method_14364 call, and shifting AFTER runs the hook once
     * that call returns.
     */
    @Inject(method = "method_14570", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3244;method_14364(Lnet/minecraft/class_2596;)V", ordinal = 0, shift = At.Shift.AFTER))
    private void onPlayerJoin(final class_2535 netManager, final class_3222 player, final class_8792 cookie, final CallbackInfo ci) {
        final SableUDPServer server = SableUDPServer.getServer(player.field_13995);
        // Without a UDP server, the join goes on with no log line and no authentication attempt.
        if (server == null) {
            return;
        }

        Sable.LOGGER.info("Beginning attempted authentication with player {}", player.method_5477().getString());

        server.beginAuthentication(player);
    }

}
