/*
 * Adds two hooks to the chunk map of a class_3218 level. After construction, the queue in
 * field_19343 is replaced with a ConcurrentLinkedDeque, so Runnables can be offered and polled
 * from several threads. After each method_31414 status change, chunks outside the sub-level
 * container's plot bounds have their new status reported to the container's
 * SubLevelHoldingChunkMap as a single boolean.
 */
package dev.ryanhcode.sable.mixin.plot.serialization;

import com.mojang.datafixers.DataFixer;

import dev.ryanhcode.sable.api.sublevel.ServerSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.sublevel.storage.holding.SubLevelHoldingChunkMap;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

import net.minecraft.class_1255;
import net.minecraft.class_1923;
import net.minecraft.class_2794;
import net.minecraft.class_2823;
import net.minecraft.class_3194;
import net.minecraft.class_32;
import net.minecraft.class_3218;
import net.minecraft.class_3485;
import net.minecraft.class_3898;
import net.minecraft.class_3949;
import net.minecraft.class_5567;
import net.minecraft.class_5584;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Makes the unload queue of a chunk map thread-safe and forwards chunk status changes to the {@link SubLevelHoldingChunkMap}
 */
@Mixin(class_3898.class)
public class ChunkMapMixin {

    @Mutable
    @Shadow
    @Final
    private Queue<Runnable> field_19343;

    /**
     * The level this map serves; used to find its ServerSubLevelContainer.
     */
    @Shadow
    @Final
    private class_3218 field_17214;

    @Inject(
            method = "<init>",
            at = @At(value = "TAIL")
    )
    private void sable$init(
            final class_3218 serverLevel,
            final class_32.class_5143 levelStorageAccess,
            final DataFixer dataFixer,
            final class_3485 structureTemplateManager,
            final Executor executor,
            final class_1255 blockableEventLoop,
            final class_2823 lightChunkGetter,
            final class_2794 chunkGenerator,
            final class_3949 chunkProgressListener,
            final class_5567 chunkStatusUpdateListener,
            final Supplier supplier,
            final int viewDistance,
            final boolean syncWrites,
            final CallbackInfo ci
    ) {
        // Done at the constructor's tail, so it overwrites whatever queue the constructor
        // assigned; the new deque starts empty, and nothing added before this point carries over.
        this.field_19343 = new ConcurrentLinkedDeque<>();
    }

    @Inject(
            method = "method_31414",
            at = @At("TAIL")
    )
    private void sable$onStatusChange(final class_1923 chunkPos, final class_3194 fullChunkStatus, final CallbackInfo ci) {
        final ServerSubLevelContainer container = SubLevelContainer.getContainer(this.field_17214);

        // Only evaluated when the JVM runs with assertions enabled.
        assert container != null : "Sub-level container is null";

        // Plot chunks are not tracked by the holding chunk map
        if (container.inBounds(chunkPos)) {
            return;
        }

        final SubLevelHoldingChunkMap holdingChunkMap = container.getHoldingChunkMap();
        // The flag is true unless method_31884 maps fullChunkStatus to field_27289. For example, a
        // status that maps to field_27289 reports false, and every other status reports true.
        holdingChunkMap.updateChunkStatus(chunkPos, class_5584.method_31884(fullChunkStatus) != class_5584.field_27289);
    }
}
