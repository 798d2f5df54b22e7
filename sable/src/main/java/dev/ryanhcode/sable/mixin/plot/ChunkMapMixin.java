package dev.ryanhcode.sable.mixin.plot;

import dev.ryanhcode.sable.network.SubLevelSyncObserver;

import java.util.List;

import net.minecraft.class_1923;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3898;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The changes in a chunk that a plot holds go to the players who see its sub-level, not to those whose view
 * distance covers the chunk
 */
@Mixin(class_3898.class)
public class ChunkMapMixin {

    @Shadow @Final private class_3218 field_17214;

    @Inject(method = "method_17210", at = @At("HEAD"), cancellable = true)
    private void sable$playersSeeingPlotChunk(final class_1923 chunkPos, final boolean onlyOnWatchDistanceEdge, final CallbackInfoReturnable<List<class_3222>> cir) {
        final List<class_3222> players = SubLevelSyncObserver.getPlayersSeeing(this.field_17214, chunkPos);
        if (players != null) {
            cir.setReturnValue(players);
        }
    }
}
