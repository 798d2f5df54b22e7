/*
 * Wraps every call to class_3898.class_3216.method_38630 in any method of class_3898, since the
 * method selector is "*". The long key is turned into a chunk position and looked up in the
 * sub-level container of field_17214. A chunk with a plot chunk holder reports true without the
 * original check running. Any other chunk defers to the original.
 */
package dev.ryanhcode.sable.mixin.entity.server_entities_tick;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.sublevel.plot.PlotChunkHolder;

import net.minecraft.class_1923;
import net.minecraft.class_3218;
import net.minecraft.class_3898;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_3898.class)
public class ChunkMapMixin {
    @Shadow @Final private class_3218 field_17214;

    // Chunks held by a plot are always in entity ticking range
    @WrapOperation(method="*", at=@At(value = "INVOKE", target = "Lnet/minecraft/class_3898$class_3216;method_38630(J)Z"))
    private boolean sable$wrapEntityTickingRange(class_3898.class_3216 instance, long chunkPosKey, Operation<Boolean> original) {
        // The packed long key is rebuilt into a class_1923 because getChunkHolder looks chunks up
        // by that type.
        final class_1923 chunkPos = new class_1923(chunkPosKey);
        final SubLevelContainer container = SubLevelContainer.getContainer(this.field_17214);
        final PlotChunkHolder chunkHolder = container.getChunkHolder(chunkPos);
        // A non-null holder short-circuits the check, so the original method_38630 is never called
        // for plot chunks.
        if (chunkHolder != null) {
            return true;
        }
        // The original receives the untouched instance and key, so non-plot chunks behave as
        // before.
        return original.call(instance, chunkPosKey);
    }
}
