/*
 * Before method_2910 of class_636 runs, the client's current block hit result is sent to
 * ClientSubLevelPunchHelper as a punch with the flag set to true, and the original method then
 * runs unchanged.
 */
package dev.ryanhcode.sable.mixin.punching;

import dev.ryanhcode.sable.network.client.ClientSubLevelPunchHelper;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_636.class)
public class MultiPlayerGameModeMixin {

    @Shadow
    @Final
    private class_310 field_3712;


    @Inject(method = "method_2910", at = @At("HEAD"))
    private void onBlockBreakStart(
            final class_2338 blockPos,
            final class_2350 direction,
            final CallbackInfoReturnable<Boolean> cir
    ) {
        // This check only runs when assertions are enabled.
        assert this.field_3712.field_1724 != null;

        // The blockPos and direction arguments are not used; field_1765 is read instead, and hit
        // results that are not block hits are ignored.
        if (this.field_3712.field_1765 instanceof class_3965 blockHitResult) {
            ClientSubLevelPunchHelper.clientTryPunch(blockHitResult, this.field_3712.field_1687, true);
        }
    }
}
