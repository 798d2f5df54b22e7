/*
 * At the tail of method_3748 on MinecraftServer, sends pings through the server's SableUDPServer,
 * throttled by a timestamp stored on the server instance.
 */
package dev.ryanhcode.sable.mixin.udp;

import dev.ryanhcode.sable.network.udp.SableUDPServer;

import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public class MinecraftServerMixin {

    @Unique
    private long sable$lastPingTime = 0;

    @Inject(method = "method_3748", at = @At("TAIL"))
    private void sable$keepUdpSocketsAlive(final BooleanSupplier hasTimeLeft, final CallbackInfo ci) {
        final SableUDPServer server = SableUDPServer.getServer((MinecraftServer) (Object) this);
        if (server == null) {
            return;
        }

        // Ping at most once every 2.5 seconds
        final long time = System.currentTimeMillis();
        // The comparison is strict: with the last ping at 10000 ms, a call at 12500 skips and a
        // call at 12501 pings.
        if (time - this.sable$lastPingTime > 2500) {
            server.sendPings();
            this.sable$lastPingTime = time;
        }
    }

}
