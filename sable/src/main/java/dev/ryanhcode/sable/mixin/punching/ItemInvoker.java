/*
 * Gives callers outside class_1792 access to its static method_7872, which returns a class_3965
 * for a level, a player and a fluid mode.
 */
package dev.ryanhcode.sable.mixin.punching;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1792.class)
public interface ItemInvoker {

    @Invoker("method_7872")
    static class_3965 sable$getPlayerPOVHitResult(
            final class_1937 level,
            final class_1657 player,
            final class_3959.class_242 fluid
    ) {
        // Mixin replaces this body with the real call.
        throw new AssertionError();
    }
}
