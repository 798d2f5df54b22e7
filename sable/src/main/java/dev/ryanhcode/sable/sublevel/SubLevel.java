package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.companion.math.Pose3dc;
import dev.ryanhcode.sable.sublevel.plot.LevelPlot;

import java.util.UUID;

import net.minecraft.class_1937;

/**
 * A block structure kept in a plot of its level and placed in the world at a pose
 */
public abstract class SubLevel {

    private final class_1937 level;
    private final UUID uniqueId;
    private final LevelPlot plot;
    private final Pose3d logicalPose;
    private final Pose3d lastPose;
    private boolean removed;

    protected SubLevel(final class_1937 level, final UUID uniqueId, final int plotIndex, final Pose3dc pose) {
        this.level = level;
        this.uniqueId = uniqueId;
        this.plot = new LevelPlot(this, plotIndex);
        this.logicalPose = new Pose3d(pose);
        this.lastPose = new Pose3d(pose);
    }

    /**
     * The pose in game logic, now
     */
    public Pose3d logicalPose() {
        return this.logicalPose;
    }

    /**
     * The logical pose of the previous tick
     */
    public Pose3dc lastPose() {
        return this.lastPose;
    }

    /**
     * Keeps the current logical pose as the previous tick's, before the tick moves it
     */
    public void updateLastPose() {
        this.lastPose.set(this.logicalPose);
    }

    /**
     * The world bounds: the plot's block bounds through the logical pose
     */
    public BoundingBox3d getWorldBounds(final BoundingBox3d dest) {
        final BoundingBox3ic bounds = this.plot.getBoundingBox();
        dest.set(bounds.minX(), bounds.minY(), bounds.minZ(), bounds.maxX() + 1, bounds.maxY() + 1, bounds.maxZ() + 1);
        return dest.transform(this.logicalPose, dest);
    }

    public LevelPlot getPlot() {
        return this.plot;
    }

    public class_1937 getLevel() {
        return this.level;
    }

    public boolean isRemoved() {
        return this.removed;
    }

    public void markRemoved() {
        this.removed = true;
    }

    public UUID getUniqueId() {
        return this.uniqueId;
    }
}
