/*
 * Collects the long keys of marked positions in a set, so a position marked twice is kept once,
 * and hands them off in batches.
 */
package dev.ryanhcode.sable.sublevel.storage.holding;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import net.minecraft.class_1923;

final class DirtyHoldingChunks {
    private final LongSet chunks = new LongOpenHashSet();

    void mark(final class_1923 chunkPos) {
        this.chunks.add(chunkPos.method_8324());
    }

    LongSet drain() {
        // Copy before clearing, so the returned set keeps its contents after the internal set is
        // emptied for new marks.
        final LongSet drained = new LongOpenHashSet(this.chunks);
        this.chunks.clear();
        return drained;
    }
}
