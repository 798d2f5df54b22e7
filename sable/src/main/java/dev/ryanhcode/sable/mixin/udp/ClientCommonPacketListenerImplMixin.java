/*
 * Closes the static SableUDPClient whenever method_10839 of class_8673 is entered, so that UDP
 * client closes at the same call as that method.
 */
package dev.ryanhcode.sable.mixin.udp;

import dev.ryanhcode.sable.network.udp.SableUDPClient;

import net.minecraft.class_2535;
import net.minecraft.class_8673;
import net.minecraft.class_9812;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin merges the members below into class_8673 when it loads.
 */
@Mixin(class_8673.class)
public class ClientCommonPacketListenerImplMixin {
    @Shadow
    @Final
    protected class_2535 field_45589;

    /**
     * Runs at the start of method_10839. Without cancellable, it cannot stop the original body.
     */
    @Inject(method = "method_10839", at = @At("HEAD"))
    private void sable$onDisconnect(final class_9812 disconnectionDetails, final CallbackInfo ci) {
        // The details argument is never read, so each call closes the client whatever details are
        // passed.
        SableUDPClient.close();
    }
}
