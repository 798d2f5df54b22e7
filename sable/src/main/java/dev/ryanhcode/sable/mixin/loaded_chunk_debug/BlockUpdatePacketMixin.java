/*
 * Before a class_2626 packet's method_11310 runs, marks the client chunk that holds the packet's
 * field_12052 position as updated. This sets the timestamp kept by LevelChunkMixin.
 */
package dev.ryanhcode.sable.mixin.loaded_chunk_debug;

import dev.ryanhcode.sable.mixinterface.loaded_chunk_debug.DebugLevelChunkExtension;

import net.minecraft.class_2338;
import net.minecraft.class_2602;
import net.minecraft.class_2626;
import net.minecraft.class_2818;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2626.class)
public class BlockUpdatePacketMixin {
    @Shadow
    @Final
    private class_2338 field_12052;

    @Inject(at = @At("HEAD"), method = "method_11310")
    public void preHandle(class_2602 handler, CallbackInfo ci) {
        // A null field_1687 skips the mark entirely.
        final class_638 level = class_310.method_1551().field_1687;

        if (level != null) {
            // Shifting a block coordinate right by 4 gives its chunk coordinate: x = 37 gives 2,
            // and x = -1 gives -1, because the shift rounds toward negative infinity. A null
            // result or a chunk without the extension fails the instanceof check below.
            final class_2818 chunk = level.method_2935().method_12126(
                    this.field_12052.method_10263() >> 4,
                    this.field_12052.method_10260() >> 4,
                    false);

            if (chunk instanceof DebugLevelChunkExtension ext) {
                ext.sable$setUpdated();
            }
        }
    }
}
