package dev.ryanhcode.sable.api.sublevel;

import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.plot.LevelPlot;
import dev.ryanhcode.sable.sublevel.plot.PlotChunkHolder;
import dev.ryanhcode.sable.sublevel.storage.SubLevelRemovalReason;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_638;

import org.jetbrains.annotations.Nullable;

/**
 * The sub-levels of one level, and the plot area where their blocks are kept: a grid of equal
 * square plots far from play, one plot a sub-level.
 */
public abstract class SubLevelContainer {

    /**
     * The chunk coordinate (x and z) where the plot area starts
     */
    public static final int PLOT_AREA_ORIGIN_CHUNK = 1_250_000;

    /**
     * The side of one plot, in chunks
     */
    public static final int PLOT_SIZE_CHUNKS = 32;

    /**
     * The side of the plot grid, in plots
     */
    public static final int PLOT_GRID_SIDE = 256;

    private static final Map<class_1937, SubLevelContainer> CONTAINERS = new WeakHashMap<>();

    private static final List<Observer> OBSERVERS = new CopyOnWriteArrayList<>();

    private final class_1937 level;
    private final Map<UUID, SubLevel> subLevels = new LinkedHashMap<>();
    private final Int2ObjectOpenHashMap<LevelPlot> plots = new Int2ObjectOpenHashMap<>();

    protected SubLevelContainer(final class_1937 level) {
        this.level = level;
    }

    /**
     * The container of a level, made on first use: a {@link ServerSubLevelContainer} for a server
     * level, a {@link ClientSubLevelContainer} for a client level, null for any other
     */
    @SuppressWarnings("unchecked")
    public static <T extends SubLevelContainer> @Nullable T getContainer(final class_1937 level) {
        if (level == null) {
            return null;
        }

        synchronized (CONTAINERS) {
            SubLevelContainer container = CONTAINERS.get(level);
            if (container == null) {
                if (level instanceof final class_3218 serverLevel) {
                    container = new ServerSubLevelContainer(serverLevel);
                } else if (level instanceof final class_638 clientLevel) {
                    container = new ClientSubLevelContainer(clientLevel);
                } else {
                    return null;
                }
                CONTAINERS.put(level, container);
            }
            return (T) container;
        }
    }

    /**
     * Adds an observer told of every container's sub-levels
     */
    public static void addObserver(final Observer observer) {
        OBSERVERS.add(observer);
    }

    /**
     * Adds an observer told before all others: the physics step, whose poses the others read
     */
    public static void addFirstObserver(final Observer observer) {
        OBSERVERS.addFirst(observer);
    }

    public boolean inBounds(final class_2338 pos) {
        return this.inBounds(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    public boolean inBounds(final class_1923 chunkPos) {
        return this.inBounds(chunkPos.field_9181, chunkPos.field_9180);
    }

    public boolean inBounds(final int chunkX, final int chunkZ) {
        final int end = PLOT_AREA_ORIGIN_CHUNK + PLOT_GRID_SIDE * PLOT_SIZE_CHUNKS;
        return chunkX >= PLOT_AREA_ORIGIN_CHUNK && chunkX < end && chunkZ >= PLOT_AREA_ORIGIN_CHUNK && chunkZ < end;
    }

    /**
     * The plot that the chunk lies in, if a sub-level has it
     */
    public @Nullable LevelPlot getPlot(final class_1923 chunkPos) {
        if (!this.inBounds(chunkPos)) {
            return null;
        }
        final int gridX = (chunkPos.field_9181 - PLOT_AREA_ORIGIN_CHUNK) / PLOT_SIZE_CHUNKS;
        final int gridZ = (chunkPos.field_9180 - PLOT_AREA_ORIGIN_CHUNK) / PLOT_SIZE_CHUNKS;
        return this.plots.get(gridZ * PLOT_GRID_SIDE + gridX);
    }

    public @Nullable PlotChunkHolder getChunkHolder(final class_1923 chunkPos) {
        final LevelPlot plot = this.getPlot(chunkPos);
        return plot == null ? null : plot.getChunkHolder(chunkPos);
    }

    public @Nullable SubLevel getSubLevel(final UUID uuid) {
        return this.subLevels.get(uuid);
    }

    public Collection<? extends SubLevel> getAllSubLevels() {
        return Collections.unmodifiableCollection(this.subLevels.values());
    }

    /**
     * The sub-levels whose world bounds meet the box
     */
    public Iterable<SubLevel> queryIntersecting(final BoundingBox3d box) {
        final List<SubLevel> result = new ArrayList<>();
        final BoundingBox3d bounds = new BoundingBox3d();
        for (final SubLevel subLevel : this.subLevels.values()) {
            if (subLevel.getPlot().isEmpty()) {
                continue;
            }
            if (subLevel.getWorldBounds(bounds).intersects(box)) {
                result.add(subLevel);
            }
        }
        return result;
    }

    /**
     * Whether a new sub-level may take the plot: no sub-level holds it
     */
    protected boolean isPlotFree(final int index) {
        return !this.plots.containsKey(index);
    }

    /**
     * The first free plot index
     */
    protected int findFreePlotIndex() {
        for (int index = 0; index < PLOT_GRID_SIDE * PLOT_GRID_SIDE; index++) {
            if (this.isPlotFree(index)) {
                return index;
            }
        }
        throw new IllegalStateException("The plot area of " + this.level + " is full");
    }

    /**
     * Takes in a new sub-level and its plot
     */
    protected void add(final SubLevel subLevel) {
        final int index = subLevel.getPlot().getIndex();
        if (this.plots.containsKey(index)) {
            throw new IllegalStateException("Plot " + index + " is already held");
        }
        this.subLevels.put(subLevel.getUniqueId(), subLevel);
        this.plots.put(index, subLevel.getPlot());
        for (final Observer observer : OBSERVERS) {
            observer.onSubLevelAdded(this, subLevel);
        }
    }

    public void removeSubLevel(final SubLevel subLevel, final SubLevelRemovalReason reason) {
        if (this.subLevels.remove(subLevel.getUniqueId()) == null) {
            return;
        }
        this.plots.remove(subLevel.getPlot().getIndex());
        subLevel.markRemoved();
        for (final Observer observer : OBSERVERS) {
            observer.onSubLevelRemoved(this, subLevel, reason);
        }
    }

    /**
     * Advances every sub-level by one tick
     */
    public void tick() {
        for (final SubLevel subLevel : this.subLevels.values()) {
            subLevel.updateLastPose();
        }
        for (final Observer observer : OBSERVERS) {
            observer.tick(this);
        }
    }

    public class_1937 getLevel() {
        return this.level;
    }

    /**
     * Told of the sub-levels of every container: physics, storage, sync and water occlusion hook
     * in here
     */
    public interface Observer {
        default void onSubLevelAdded(final SubLevelContainer container, final SubLevel subLevel) {
        }

        default void onSubLevelRemoved(final SubLevelContainer container, final SubLevel subLevel, final SubLevelRemovalReason reason) {
        }

        default void tick(final SubLevelContainer container) {
        }
    }
}
