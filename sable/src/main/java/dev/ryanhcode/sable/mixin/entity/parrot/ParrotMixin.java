/*
 * Redirects the method_19769 distance test in method_6007 to
 * Sable.HELPER.distanceSquaredWithSubLevels, measured from the given position to the block's
 * centre. It also overrides method_48926 to return the entity's own method_37908 result.
 */
package dev.ryanhcode.sable.mixin.entity.parrot;

import dev.ryanhcode.sable.Sable;

import net.minecraft.class_1299;
import net.minecraft.class_1453;
import net.minecraft.class_1471;
import net.minecraft.class_1924;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2374;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_1453.class)
public abstract class ParrotMixin extends class_1471 {

    protected ParrotMixin(final class_1299<? extends class_1471> entityType, final class_1937 level) {
        super(entityType, level);
    }

    // Makes the block distance check sub-level aware

    @Redirect(method = "method_6007", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_19769(Lnet/minecraft/class_2374;D)Z"))
    public boolean closerToCenterThan(final class_2338 instance, final class_2374 position, final double distance) {
        // The distance is squared so it can be compared with the squared result. For a block at
        // (10, 64, -3) the centre is (10.5, 64.5, -2.5), and with distance 4 the squared result
        // must be strictly under 16.
        return Sable.HELPER.distanceSquaredWithSubLevels(this.method_37908(), position, instance.method_10263() + 0.5, instance.method_10264() + 0.5, instance.method_10260() + 0.5) < distance * distance;
    }

    // Returns the entity's own level
    @Override
    public class_1924 method_48926() {
        return super.method_37908();
    }
}
