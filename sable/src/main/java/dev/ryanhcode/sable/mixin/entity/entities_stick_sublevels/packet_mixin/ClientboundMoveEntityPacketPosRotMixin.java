/*
 * Adds the same sub-level boolean to the position-and-rotation entity move packet. Writing appends
 * it after the vanilla payload, and the static decoder reads it into the returned packet. The
 * decoder relies on that order, so the two hooks have to change together.
 */
package dev.ryanhcode.sable.mixin.entity.entities_stick_sublevels.packet_mixin;

import dev.ryanhcode.sable.mixinterface.entity.entities_stick_sublevels.packet_mixin.PacketActuallyInSubLevelExtension;

import net.minecraft.class_2540;
import net.minecraft.class_2684;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2684.class_2686.class)
public class ClientboundMoveEntityPacketPosRotMixin implements PacketActuallyInSubLevelExtension {
    /**
     * False by default; only the setter changes it on the sending side.
     */
    @Unique
    private boolean sable$actuallyInSubLevel;

    @Inject(method = "method_55891", at = @At("TAIL"))
    private void sable$writeActuallyInSubLevel(final class_2540 friendlyByteBuf, final CallbackInfo ci) {
        friendlyByteBuf.method_52964(this.sable$actuallyInSubLevel);
    }

    @Override
    public void sable$setActuallyInSubLevel(final boolean actuallyInSubLevel) {
        this.sable$actuallyInSubLevel = actuallyInSubLevel;
    }

    @Override
    public boolean sable$isActuallyInSubLevel() {
        return this.sable$actuallyInSubLevel;
    }

    /**
     * Reads after the vanilla decoder returns, matching the tail write, and stores the value on
     * the packet instance returned through the callback.
     */
    @Inject(method = "method_34139", at = @At("RETURN"))
    private static void sable$readActuallyInSubLevel(final class_2540 friendlyByteBuf, final CallbackInfoReturnable<class_2684.class_2686> cir) {
        ((PacketActuallyInSubLevelExtension) cir.getReturnValue()).sable$setActuallyInSubLevel(friendlyByteBuf.readBoolean());
    }
}
