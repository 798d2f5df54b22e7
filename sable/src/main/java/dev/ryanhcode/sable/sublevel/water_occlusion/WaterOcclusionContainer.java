package dev.ryanhcode.sable.sublevel.water_occlusion;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.plot.LevelPlot;
import dev.ryanhcode.sable.sublevel.storage.SubLevelRemovalReason;
import dev.ryanhcode.sable.util.BoundedBitVolume3i;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_638;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;

/**
 * The places of a level where water is kept out: the air each sub-level's blocks enclose, kept as
 * one region in plot coordinates per sub-level and met wherever the sub-level is posed.
 *
 * @param <R> the region type
 */
public abstract class WaterOcclusionContainer<R extends WaterOcclusionRegion> {

    private static final Map<class_1937, WaterOcclusionContainer<?>> CONTAINERS = new WeakHashMap<>();

    /**
     * The six neighbours of a cell
     */
    private static final int[][] NEIGHBOURS = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};

    protected final class_1937 level;
    protected final Collection<R> regions = new ArrayList<>();

    /**
     * The region made for each sub-level, to rebuild or remove it with the sub-level
     */
    private final Map<SubLevel, R> subLevelRegions = new HashMap<>();

    /**
     * The sub-levels whose plot blocks changed since their region was made
     */
    private final Set<SubLevel> changed = new HashSet<>();

    protected WaterOcclusionContainer(final class_1937 level) {
        this.level = level;
    }

    /**
     * Keeps every level's water occlusion in step with its sub-levels
     */
    public static void init() {
        SubLevelContainer.addObserver(new SubLevelContainer.Observer() {
            @Override
            public void onSubLevelRemoved(final SubLevelContainer container, final SubLevel subLevel, final SubLevelRemovalReason reason) {
                final WaterOcclusionContainer<?> occlusion = getContainer(container.getLevel());
                if (occlusion != null) {
                    occlusion.forget(subLevel);
                }
            }

            @Override
            public void tick(final SubLevelContainer container) {
                final WaterOcclusionContainer<?> occlusion = getContainer(container.getLevel());
                if (occlusion != null) {
                    for (final SubLevel subLevel : container.getAllSubLevels()) {
                        occlusion.update(subLevel);
                    }
                }
            }
        });
    }

    /**
     * The water occlusion of a level, made on first use for a server or client level; null for any other
     */
    public static @Nullable WaterOcclusionContainer<?> getContainer(final class_1937 level) {
        synchronized (CONTAINERS) {
            WaterOcclusionContainer<?> container = CONTAINERS.get(level);
            if (container == null) {
                if (level instanceof class_3218) {
                    container = ServerWaterOcclusionContainer.create(level);
                } else if (level instanceof final class_638 clientLevel) {
                    container = new ClientWaterOcclusionContainer(clientLevel);
                } else {
                    return null;
                }
                CONTAINERS.put(level, container);
            }
            return container;
        }
    }

    /**
     * Has the region of the sub-level whose plot holds the chunk made again at its next update; run after
     * blocks in the chunk change
     */
    public static void onBlocksChanged(final class_1937 level, final class_1923 chunkPos) {
        final SubLevelContainer container = SubLevelContainer.getContainer(level);
        final LevelPlot plot = container == null ? null : container.getPlot(chunkPos);
        final WaterOcclusionContainer<?> occlusion = plot == null ? null : getContainer(level);
        if (occlusion != null) {
            occlusion.changed.add(plot.getSubLevel());
        }
    }

    public abstract void removeRegion(R region);

    public abstract R addRegion(BoundedBitVolume3i volume);

    /**
     * Whether the world point lies in air that a sub-level's blocks enclose, where that sub-level
     * stands now
     */
    public boolean isOccluded(final class_243 point) {
        if (this.regions.isEmpty()) {
            return false;
        }
        final BoundingBox3d at = new BoundingBox3d(point.field_1352, point.field_1351, point.field_1350, point.field_1352, point.field_1351, point.field_1350);
        final Vector3d plotPoint = new Vector3d();

        for (final SubLevel subLevel : Sable.HELPER.getAllIntersecting(this.level, at)) {
            final R region = this.subLevelRegions.get(subLevel);
            if (region != null && region.isOccluded(subLevel.logicalPose().transformPositionInverse(plotPoint.set(point.field_1352, point.field_1351, point.field_1350)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Makes the sub-level's region once its plot holds blocks, and again whenever the plot's bounds
     * or blocks change; run every tick for a server's sub-levels, and for a client's each time the
     * server sends the sub-level's bounds
     */
    public void update(final SubLevel subLevel) {
        if (subLevel.getPlot().isEmpty()) {
            return;
        }
        final R current = this.subLevelRegions.get(subLevel);
        final BoundingBox3ic bounds = subLevel.getPlot().getBoundingBox();
        if (!this.changed.remove(subLevel) && current != null && sameBounds(current.getVolume().getBounds(), bounds)) {
            return;
        }
        this.forget(subLevel);
        this.subLevelRegions.put(subLevel, this.addRegion(enclosedAir(subLevel)));
    }

    private void forget(final SubLevel subLevel) {
        this.changed.remove(subLevel);
        final R region = this.subLevelRegions.remove(subLevel);
        if (region != null) {
            this.removeRegion(region);
        }
    }

    private static boolean sameBounds(final BoundingBox3ic a, final BoundingBox3ic b) {
        return a.minX() == b.minX() && a.minY() == b.minY() && a.minZ() == b.minZ() && a.maxX() == b.maxX() && a.maxY() == b.maxY() && a.maxZ() == b.maxZ();
    }

    /**
     * The air cells of the plot that a flood fill from outside its bounds cannot reach through air
     */
    private static BoundedBitVolume3i enclosedAir(final SubLevel subLevel) {
        final BoundingBox3ic bounds = subLevel.getPlot().getBoundingBox();
        final class_1937 level = subLevel.getLevel();

        // The bounds with one layer of air around them, all reached from one corner
        final int minX = bounds.minX() - 1;
        final int minY = bounds.minY() - 1;
        final int minZ = bounds.minZ() - 1;
        final int sizeX = bounds.maxX() - minX + 2;
        final int sizeY = bounds.maxY() - minY + 2;
        final int sizeZ = bounds.maxZ() - minZ + 2;

        final BitSet solid = new BitSet();
        final class_2338.class_2339 pos = new class_2338.class_2339();
        for (int i = 0; i < sizeX * sizeY * sizeZ; i++) {
            if (!level.method_8320(pos.method_10103(minX + i % sizeX, minY + i / sizeX % sizeY, minZ + i / sizeX / sizeY)).method_26215()) {
                solid.set(i);
            }
        }

        final BitSet reached = new BitSet();
        final IntArrayList stack = new IntArrayList();
        reached.set(0);
        stack.add(0);
        while (!stack.isEmpty()) {
            final int i = stack.popInt();
            final int x = i % sizeX;
            final int y = i / sizeX % sizeY;
            final int z = i / sizeX / sizeY;
            for (final int[] step : NEIGHBOURS) {
                final int nx = x + step[0];
                final int ny = y + step[1];
                final int nz = z + step[2];
                if (nx < 0 || ny < 0 || nz < 0 || nx >= sizeX || ny >= sizeY || nz >= sizeZ) {
                    continue;
                }
                final int next = (nz * sizeY + ny) * sizeX + nx;
                if (!reached.get(next) && !solid.get(next)) {
                    reached.set(next);
                    stack.add(next);
                }
            }
        }

        final BoundedBitVolume3i enclosed = new BoundedBitVolume3i(bounds.minX(), bounds.minY(), bounds.minZ(), bounds.maxX(), bounds.maxY(), bounds.maxZ());
        for (int i = 0; i < sizeX * sizeY * sizeZ; i++) {
            if (!reached.get(i) && !solid.get(i)) {
                enclosed.set(minX + i % sizeX, minY + i / sizeX % sizeY, minZ + i / sizeX / sizeY);
            }
        }
        return enclosed;
    }
}
