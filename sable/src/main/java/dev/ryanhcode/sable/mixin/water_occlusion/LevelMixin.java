package dev.ryanhcode.sable.mixin.water_occlusion;

import dev.ryanhcode.sable.sublevel.water_occlusion.WaterOcclusionContainer;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * A block set in a plot, on the server or from the server's block update on the client, has its
 * sub-level's water occlusion made again
 */
@Mixin(class_1937.class)
public class LevelMixin {

    @Inject(method = "method_30092", at = @At("RETURN"))
    private void sable$blockChanged(final class_2338 pos, final class_2680 state, final int flags, final int maxUpdateDepth, final CallbackInfoReturnable<Boolean> cir) {
        if (cir.getReturnValueZ()) {
            WaterOcclusionContainer.onBlocksChanged((class_1937) (Object) this, new class_1923(pos));
        }
    }
}
