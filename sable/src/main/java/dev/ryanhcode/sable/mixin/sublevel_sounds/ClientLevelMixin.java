package dev.ryanhcode.sable.mixin.sublevel_sounds;

import dev.ryanhcode.sable.Sable;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_638.class)
public class ClientLevelMixin {

    /**
     * This mixin redirects the distance squared calculation in the level.playSound method
     * to use the distance with sub-levels instead of just the regular distance.
     */
    @Redirect(method = "method_43207", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_243;method_1028(DDD)D"))
    private double sable$playSound(
            final class_243 instance,
            final double x, final double y, final double z
    ) {
        // Every method_1028 call in method_43207 is replaced. The receiver and x, y, z are that
        // call's own operands, and the level is taken from class_310.method_1551(), not from this
        // object.
        return Sable.HELPER.distanceSquaredWithSubLevels(class_310.method_1551().field_1687, instance, x, y, z);
    }
}
