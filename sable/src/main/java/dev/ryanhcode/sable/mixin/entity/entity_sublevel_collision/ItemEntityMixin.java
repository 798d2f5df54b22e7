/*
 * Makes class_1542's method_5773 see a method_37268 value of 1 while the item tracks a sub-level,
 * so a resting item on a moving sub-level is treated as having motion.
 */
package dev.ryanhcode.sable.mixin.entity.entity_sublevel_collision;

import dev.ryanhcode.sable.Sable;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1937;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_1542.class)
public abstract class ItemEntityMixin extends class_1297 {

    public ItemEntityMixin(final class_1299<?> entityType, final class_1937 level) {
        super(entityType, level);
    }

    @Redirect(method = "method_5773", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_243;method_37268()D"))
    private double sable$shouldTickPhysics(final class_243 vec) {
        // Any tracked sub-level forces 1; otherwise the real value of the vector is returned
        // unchanged.
        if (Sable.HELPER.getTrackingSubLevel(this) != null) {
            return 1;
        }
        return vec.method_37268();
    }
}
