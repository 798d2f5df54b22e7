/*
 * Attaches a sub-level boolean to the entity teleport packet. When the packet is built from an
 * entity, the flag is set from whether the helper finds a sub-level containing it. When the packet
 * is built from a buffer, the flag is read after the vanilla fields. The write hook appends it at
 * the end, which keeps it in step with that read.
 */
package dev.ryanhcode.sable.mixin.entity.entities_stick_sublevels.packet_mixin;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.mixinterface.entity.entities_stick_sublevels.packet_mixin.PacketActuallyInSubLevelExtension;

import net.minecraft.class_1297;
import net.minecraft.class_2540;
import net.minecraft.class_2777;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2777.class)
public class ClientboundTeleportEntityPacketMixin implements PacketActuallyInSubLevelExtension {
    @Unique
    private boolean sable$actuallyInSubLevel;

    /**
     * True only when the helper returns a non-null containing sub-level for the entity at
     * construction time; later moves of the entity do not update it.
     */
    @Inject(method = "<init>(Lnet/minecraft/class_1297;)V", at = @At("RETURN"))
    private void sable$flagFromEntity(final class_1297 entity, final CallbackInfo ci) {
        this.sable$setActuallyInSubLevel(Sable.HELPER.getContaining(entity) != null);
    }

    /**
     * At RETURN the vanilla constructor has already consumed its fields, so this boolean is the
     * one the writer added last.
     */
    @Inject(method = "<init>(Lnet/minecraft/class_2540;)V", at = @At("RETURN"))
    private void sable$readActuallyInSubLevel(final class_2540 friendlyByteBuf, final CallbackInfo ci) {
        this.sable$setActuallyInSubLevel(friendlyByteBuf.readBoolean());
    }

    @Inject(method = "method_55949", at = @At("TAIL"))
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
}
