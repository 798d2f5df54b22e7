/*
 * Wraps both relative-move packet constructions in method_18756 so that each new packet carries a
 * flag set through PacketActuallyInSubLevelExtension. The flag is true when Sable.HELPER finds a
 * sub-level containing field_18259. Each hook returns the same packet instance it received, so
 * vanilla sends it unchanged apart from the flag.
 */
package dev.ryanhcode.sable.mixin.entity.entities_stick_sublevels.packet_mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.mixinterface.entity.entities_stick_sublevels.packet_mixin.PacketActuallyInSubLevelExtension;

import net.minecraft.class_1297;
import net.minecraft.class_2684;
import net.minecraft.class_3231;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Flags the relative move packets the server sends for an entity that is in a plot, as their
 * constructors only see its id.
 */
@Mixin(class_3231.class)
public class ServerEntityMixin {

    @Shadow
    @Final
    private class_1297 field_18259;

    /**
     * The containment lookup runs again for every packet built, so the flag reflects where the
     * entity is when the packet is created.
     */
    @ModifyExpressionValue(method = "method_18756", at = @At(value = "NEW", target = "Lnet/minecraft/class_2684$class_2685;"))
    private class_2684.class_2685 sable$flagMove(final class_2684.class_2685 packet) {
        ((PacketActuallyInSubLevelExtension) packet).sable$setActuallyInSubLevel(Sable.HELPER.getContaining(this.field_18259) != null);
        return packet;
    }

    @ModifyExpressionValue(method = "method_18756", at = @At(value = "NEW", target = "Lnet/minecraft/class_2684$class_2686;"))
    private class_2684.class_2686 sable$flagMoveAndRotate(final class_2684.class_2686 packet) {
        ((PacketActuallyInSubLevelExtension) packet).sable$setActuallyInSubLevel(Sable.HELPER.getContaining(this.field_18259) != null);
        return packet;
    }
}
