package dev.ryanhcode.sable.sublevel.plot;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.BoundingBox3i;
import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.sublevel.SubLevel;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongSet;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_3568;

import org.jetbrains.annotations.Nullable;

/**
 * The square of chunks in the plot area that holds the blocks of one sub-level
 */
public class LevelPlot {

    /**
     * The height of the center block; plot blocks lie around it
     */
    public static final int CENTER_Y = 64;

    private final SubLevel subLevel;
    private final int index;
    private final class_1923 centerChunk;
    private final class_2338 centerBlock;
    private final BoundingBox3i boundingBox = new BoundingBox3i();
    private boolean empty = true;
    private final Long2ObjectOpenHashMap<PlotChunkHolder> chunkHolders = new Long2ObjectOpenHashMap<>();
    private final class_3568 lightEngine;

    public LevelPlot(final SubLevel subLevel, final int index) {
        this.subLevel = subLevel;
        this.index = index;

        final int size = SubLevelContainer.PLOT_SIZE_CHUNKS;
        this.centerChunk = new class_1923(
                SubLevelContainer.PLOT_AREA_ORIGIN_CHUNK + (index % SubLevelContainer.PLOT_GRID_SIDE) * size + size / 2,
                SubLevelContainer.PLOT_AREA_ORIGIN_CHUNK + (index / SubLevelContainer.PLOT_GRID_SIDE) * size + size / 2
        );
        this.centerBlock = new class_2338(this.centerChunk.field_9181 << 4, CENTER_Y, this.centerChunk.field_9180 << 4);
        this.lightEngine = new class_3568(subLevel.getLevel().method_8398(), true, subLevel.getLevel().method_8597().comp_642());
    }

    /**
     * Grows the block bounds to hold the given block, and holds its chunk
     */
    public void expandBounds(final class_2338 pos) {
        this.boundingBox.expandTo(pos.method_10263(), pos.method_10264(), pos.method_10260());
        this.empty = false;

        this.chunkHolders.computeIfAbsent(new class_1923(pos).method_8324(), key -> new PlotChunkHolder());
    }

    public @Nullable PlotChunkHolder getChunkHolder(final class_1923 chunkPos) {
        return this.chunkHolders.get(chunkPos.method_8324());
    }

    /**
     * The packed positions of the chunks the plot holds
     */
    public LongSet getChunkHolderPositions() {
        return this.chunkHolders.keySet();
    }

    public SubLevel getSubLevel() {
        return this.subLevel;
    }

    public int getIndex() {
        return this.index;
    }

    public class_2338 getCenterBlock() {
        return this.centerBlock;
    }

    public class_1923 getCenterChunk() {
        return this.centerChunk;
    }

    public class_3568 getLightEngine() {
        return this.lightEngine;
    }

    /**
     * The block bounds of what the plot holds; meaningless while {@link #isEmpty()}
     */
    public BoundingBox3ic getBoundingBox() {
        return this.boundingBox;
    }

    public boolean isEmpty() {
        return this.empty;
    }
}
