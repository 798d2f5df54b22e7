/*
 * Adds a paddle check to method_1536, just before field_1724.method_7350 is called. If the held
 * stack from method_6047 is tagged SableTags.PADDLES and aimed at a block with a fluid state, a
 * punch goes through ClientSubLevelPunchHelper with the flag set to false. The injection never
 * cancels, so method_1536 carries on as before.
 */
package dev.ryanhcode.sable.mixin.punching;

import dev.ryanhcode.sable.index.SableTags;
import dev.ryanhcode.sable.network.client.ClientSubLevelPunchHelper;

import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_3610;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
public abstract class MinecraftMixin {

    @Shadow
    @Nullable
    public class_746 field_1724;
    @Shadow
    @Nullable
    public class_638 field_1687;

    @Inject(
            method = "method_1536",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_7350()V")
    )
    private void tryPaddling(final CallbackInfoReturnable<Boolean> cir) {
        // The tag is tested first, then the stack's item is checked against method_7357 via
        // method_7904, and either failure skips the paddle.
        if (!this.field_1724.method_6047().method_31573(SableTags.PADDLES) || this.field_1724.method_7357().method_7904(this.field_1724.method_6047().method_7909())) {
            return;
        }
        // A new ray is cast with fluid mode field_1347 rather than reusing a stored hit result,
        // and only hits of type field_1332 go further.
        final class_3965 blockHitResult = ItemInvoker.sable$getPlayerPOVHitResult(this.field_1687, this.field_1724, class_3959.class_242.field_1347);

        if (blockHitResult.method_17783() != class_239.class_240.field_1332) {
            return;
        }

        final class_3610 state = this.field_1687.method_8316(blockHitResult.method_17777());

        if (state.method_15769()) {
            return;
        }

        // The false flag separates this paddle stroke from the block-break path in
        // MultiPlayerGameModeMixin, which passes true.
        ClientSubLevelPunchHelper.clientTryPunch(blockHitResult, this.field_1687, false);
    }

    @Shadow
    @Nullable
    public abstract class_634 method_1562();

}
