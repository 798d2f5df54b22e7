package dev.ryanhcode.sable.api.sublevel;

import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.companion.math.Pose3dc;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.storage.SubLevelRemovalReason;
import dev.ryanhcode.sable.sublevel.storage.holding.SubLevelHoldingChunkMap;

import java.util.Collection;
import java.util.UUID;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3829;

/**
 * The sub-levels of a server level: allocates them with plots, removes them and ticks them
 */
public class ServerSubLevelContainer extends SubLevelContainer {

    private final SubLevelHoldingChunkMap holdingChunkMap = new SubLevelHoldingChunkMap(this);

    public ServerSubLevelContainer(final class_3218 level) {
        super(level);
    }

    /**
     * Which world chunk holds each sub-level, and the storage of the unloaded ones
     */
    public SubLevelHoldingChunkMap getHoldingChunkMap() {
        return this.holdingChunkMap;
    }

    /**
     * A plot is free when neither a loaded nor a stored sub-level holds it
     */
    @Override
    protected boolean isPlotFree(final int index) {
        return super.isPlotFree(index) && !this.holdingChunkMap.isStored(index);
    }

    /**
     * Makes a new sub-level with an id of its own, in the first free plot
     */
    public ServerSubLevel allocateSubLevel(final Pose3dc pose) {
        return this.allocateSubLevel(UUID.randomUUID(), this.findFreePlotIndex(), pose);
    }

    /**
     * Makes a sub-level with the given id in the given plot, as when it is loaded again
     */
    public ServerSubLevel allocateSubLevel(final UUID uuid, final int plotIndex, final Pose3dc pose) {
        final ServerSubLevel subLevel = new ServerSubLevel(this.getLevel(), uuid, plotIndex, pose);
        this.add(subLevel);
        return subLevel;
    }

    /**
     * Removes the sub-level and clears its plot's blocks: for good, so the plot can be used again,
     * or while it is unloaded and its blocks are kept in storage
     */
    @Override
    public void removeSubLevel(final SubLevel subLevel, final SubLevelRemovalReason reason) {
        if (this.getSubLevel(subLevel.getUniqueId()) != subLevel) {
            return;
        }
        super.removeSubLevel(subLevel, reason);
        if (!subLevel.getPlot().isEmpty()) {
            final BoundingBox3ic bounds = subLevel.getPlot().getBoundingBox();
            for (final class_2338 pos : class_2338.method_10094(bounds.minX(), bounds.minY(), bounds.minZ(), bounds.maxX(), bounds.maxY(), bounds.maxZ())) {
                // Containers are emptied first so that clearing drops nothing into the plot
                class_3829.method_16825(this.getLevel().method_8321(pos));
                this.getLevel().method_8652(pos, class_2246.field_10124.method_9564(), 3);
            }
        }
    }

    /**
     * Runs each plot's queued light updates, then ticks the sub-levels
     */
    @Override
    public void tick() {
        for (final ServerSubLevel subLevel : this.getAllSubLevels()) {
            subLevel.getPlot().getLightEngine().method_15516();
        }
        super.tick();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Collection<ServerSubLevel> getAllSubLevels() {
        return (Collection<ServerSubLevel>) super.getAllSubLevels();
    }

    @Override
    public class_3218 getLevel() {
        return (class_3218) super.getLevel();
    }
}
