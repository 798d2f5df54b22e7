/*
 * Gives each newly constructed class_1937 a back-reference from its field_9223 border object
 * through WorldBorderExtension. WorldBorderMixin needs this reference to find the level's
 * SubLevelContainer.
 */
package dev.ryanhcode.sable.mixin.world_border;

import dev.ryanhcode.sable.mixinterface.world_border.WorldBorderExtension;

import java.util.function.Supplier;

import net.minecraft.class_1937;
import net.minecraft.class_2784;
import net.minecraft.class_5269;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1937.class)
public class LevelMixin {

    @Shadow
    @Final
    private class_2784 field_9223;

    /**
     * Injected at TAIL so the constructor has already assigned field_9223. Without this call the
     * border's level stays null and every WorldBorderMixin hook returns the original result. The
     * double cast through Object is needed because the mixin class is not a class_1937 at compile
     * time.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void sable$initializeWorldBorder(
            class_5269 writableLevelData,
            class_5321 resourceKey,
            class_5455 registryAccess,
            class_6880 holder,
            Supplier supplier,
            boolean isClientSide,
            boolean debug,
            long biomeZoomSeed,
            int maxChainedNeighborUpdates,
            CallbackInfo ci) {
        ((WorldBorderExtension) field_9223).sable$setLevel((class_1937)(Object)this);
    }
}
