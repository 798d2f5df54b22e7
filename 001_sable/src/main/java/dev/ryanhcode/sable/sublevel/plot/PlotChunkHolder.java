package dev.ryanhcode.sable.sublevel.plot;

import net.minecraft.class_1923;

/**
 * Marks a chunk of a plot that holds blocks of its sub-level
 */
public class PlotChunkHolder {

    private final LevelPlot plot;
    private final class_1923 chunkPos;

    public PlotChunkHolder(final LevelPlot plot, final class_1923 chunkPos) {
        this.plot = plot;
        this.chunkPos = chunkPos;
    }

    public LevelPlot getPlot() {
        return this.plot;
    }

    public class_1923 getChunkPos() {
        return this.chunkPos;
    }
}
