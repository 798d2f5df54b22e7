/*
 * Ties each loaded sub-level of a server level to the world chunk under its pose position, and
 * persists that tie together with the sub-level's blocks so a chunk can unload and reload what it
 * holds. The container observer drives the map: an added sub-level is held, each container tick
 * rehomes moved ones, and a removal releases it. updateChunkStatus loads a chunk's stored plot
 * indices when the chunk becomes tracked, and writes then removes its sub-levels when it stops.
 * heldPlots (chunk to plot indices) and holdingChunks (plot index to chunk, loaded sub-levels)
 * must change together, and every change to a held set marks the chunk dirty so save rewrites its
 * file.
 */
package dev.ryanhcode.sable.sublevel.storage.holding;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.sublevel.ServerSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.plot.LevelPlot;
import dev.ryanhcode.sable.sublevel.storage.SubLevelRemovalReason;
import dev.ryanhcode.sable.sublevel.storage.serialization.ActiveSubLevelSaveTracker;
import dev.ryanhcode.sable.sublevel.storage.serialization.SubLevelData;
import dev.ryanhcode.sable.util.SableNBTUtils;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongArrayList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1923;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2495;
import net.minecraft.class_2499;
import net.minecraft.class_2501;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.class_2512;
import net.minecraft.class_2520;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5218;
import net.minecraft.class_7871;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3dc;

/**
 * Keeps each sub-level of a server level with the world chunk under its position. When that chunk
 * stops being tracked, the sub-levels it holds are written and unloaded; when it is tracked again,
 * they come back with the same id, pose, plot, blocks and block entities.
 * <p>
 * Storage, in {@code <world folder>/sable/<dimension namespace>/<dimension path>}:
 * {@code sub_levels/<plot index>.dat} for each stored sub-level, and
 * {@code holding/<chunk x>.<chunk z>.dat} with the plot indices each chunk holds. A stored
 * sub-level keeps its plot index reserved until it is removed for good.
 */
public class SubLevelHoldingChunkMap {

    /**
     * Source of the sub-levels followed here, of the level used for block access and of the
     * storage directory.
     */
    private final ServerSubLevelContainer container;
    /**
     * Chunks whose held set changed since their holding file was last written; save reads them
     * back through drain.
     */
    private final DirtyHoldingChunks dirtyChunks = new DirtyHoldingChunks();
    /**
     * Remembers what was last written or loaded for each sub-level per chunk, so write can skip
     * unchanged ones; release forgets a sub-level's entry.
     */
    private final ActiveSubLevelSaveTracker saveTracker = new ActiveSubLevelSaveTracker();

    /**
     * The plot indices each chunk holds, loaded or stored; read from storage when first needed
     */
    private final Long2ObjectOpenHashMap<IntSet> heldPlots = new Long2ObjectOpenHashMap<>();

    /**
     * The holding chunk of each loaded sub-level, by plot index
     */
    private final Int2ObjectOpenHashMap<class_1923> holdingChunks = new Int2ObjectOpenHashMap<>();

    public SubLevelHoldingChunkMap(final ServerSubLevelContainer container) {
        this.container = container;
    }

    /**
     * Follows the sub-levels of every server level, and writes them with each world save
     */
    public static void register() {
        // Containers that are not server containers fail each instanceof check, so only server
        // levels are followed.
        SubLevelContainer.addObserver(new SubLevelContainer.Observer() {
            @Override
            public void onSubLevelAdded(final SubLevelContainer container, final SubLevel subLevel) {
                if (container instanceof final ServerSubLevelContainer serverContainer) {
                    serverContainer.getHoldingChunkMap().hold(subLevel);
                }
            }

            @Override
            public void onSubLevelRemoved(final SubLevelContainer container, final SubLevel subLevel, final SubLevelRemovalReason reason) {
                if (container instanceof final ServerSubLevelContainer serverContainer) {
                    // Called for removals for good and for unloads alike; release reads the reason
                    // to decide whether the stored file is deleted.
                    serverContainer.getHoldingChunkMap().release(subLevel, reason);
                }
            }

            @Override
            public void tick(final SubLevelContainer container) {
                if (container instanceof final ServerSubLevelContainer serverContainer) {
                    // Rehoming each tick keeps holdingChunks current, so an unloading chunk finds
                    // every sub-level that now sits over it.
                    serverContainer.getHoldingChunkMap().rehome();
                }
            }
        });
        // Runs after each server save and flushes every level's map once.
        ServerLifecycleEvents.AFTER_SAVE.register((server, flush, force) -> {
            for (final class_3218 level : server.method_3738()) {
                final ServerSubLevelContainer container = SubLevelContainer.getContainer(level);
                container.getHoldingChunkMap().save();
            }
        });
    }

    /**
     * Loads the sub-levels the chunk holds when it becomes tracked; writes and unloads them when it
     * stops being tracked
     */
    public void updateChunkStatus(final class_1923 chunkPos, final boolean loaded) {
        if (loaded) {
            // Iterates a copy because load removes an unreadable index from this same live set.
            for (final int plotIndex : new IntArrayList(this.heldAt(chunkPos))) {
                // The held set also lists sub-levels that are still loaded, such as one that moved
                // over this chunk while it was untracked; those must not be allocated a second
                // time.
                if (!this.holdingChunks.containsKey(plotIndex)) {
                    this.load(chunkPos, plotIndex);
                }
            }
        } else if (this.heldPlots.containsKey(chunkPos.method_8324())) {
            // A copy of the collection is iterated, so removing sub-levels inside the loop does
            // not change what is being walked.
            for (final ServerSubLevel subLevel : List.copyOf(this.container.getAllSubLevels())) {
                if (chunkPos.equals(this.holdingChunks.get(subLevel.getPlot().getIndex()))) {
                    // Written while still in the container; the UNLOADED removal that follows
                    // keeps its index in this chunk's set and leaves its file in place.
                    this.write(subLevel, chunkPos);
                    this.container.removeSubLevel(subLevel, SubLevelRemovalReason.UNLOADED);
                }
            }
            // The set goes to disk before it is dropped from memory, so the next tracking of this
            // chunk reads it back through heldAt.
            this.writeChunk(chunkPos);
            this.heldPlots.remove(chunkPos.method_8324());
        }
    }

    /**
     * Writes every loaded sub-level that changed since it was last written, and the held sets of
     * the chunks that changed
     */
    public void save() {
        // Every loaded sub-level goes through write, which lets the tracker skip those unchanged
        // since their last write.
        for (final ServerSubLevel subLevel : this.container.getAllSubLevels()) {
            this.write(subLevel, this.holdingChunks.get(subLevel.getPlot().getIndex()));
        }
        // Only chunks whose set changed are rewritten; a set that became empty deletes its chunk
        // file instead.
        for (final long chunk : this.dirtyChunks.drain()) {
            this.writeChunk(new class_1923(chunk));
        }
    }

    /**
     * Whether a sub-level was written for this plot index, which then stays reserved for it
     */
    public boolean isStored(final int plotIndex) {
        // The presence of the plot's file is the whole test; release deletes it only on a removal
        // for good.
        return Files.exists(this.subLevelFile(plotIndex));
    }

    /**
     * The pose last written for the sub-level, when it is stored in that plot
     */
    public @Nullable Pose3d getStoredPose(final UUID uuid, final int plotIndex) {
        // Reads the whole stored tag; a read failure or a different uuid in the file gives null
        // rather than another sub-level's pose.
        if (!this.isStored(plotIndex)) {
            return null;
        }
        final class_2487 tag = this.read(this.subLevelFile(plotIndex));
        return tag != null && uuid.equals(tag.method_25926("uuid")) ? SableNBTUtils.readPose3d(tag.method_10562("pose")) : null;
    }

    /**
     * What is written for the sub-level: its pose, bounds, plot, dependencies (the sub-levels its
     * world bounds meet) and plot blocks
     */
    private SubLevelData snapshot(final ServerSubLevel subLevel) {
        final LevelPlot plot = subLevel.getPlot();
        final List<UUID> dependencies = new ArrayList<>();
        final class_2487 tag = new class_2487();
        tag.method_25927("uuid", subLevel.getUniqueId());
        tag.method_10569("plot", plot.getIndex());
        tag.method_10566("pose", SableNBTUtils.writePose3d(subLevel.logicalPose()));
        tag.method_10566("bounds", SableNBTUtils.writeBoundingBox(plot.getBoundingBox()));

        // An empty plot has meaningless bounds, so it gets neither dependencies nor a blocks
        // compound.
        if (!plot.isEmpty()) {
            // Dependencies are the other sub-levels whose bounds the container reports as meeting
            // this one's current world bounds; the sub-level itself is excluded.
            for (final SubLevel other : this.container.queryIntersecting(subLevel.getWorldBounds(new BoundingBox3d()))) {
                if (other != subLevel) {
                    dependencies.add(other.getUniqueId());
                }
            }
            tag.method_10566("blocks", this.writeBlocks(plot));
        }

        // The list is written even when empty, so every stored tag carries the key that load
        // reads.
        final class_2499 dependencyTags = new class_2499();
        for (final UUID dependency : dependencies) {
            dependencyTags.add(class_2512.method_25929(dependency));
        }
        tag.method_10566("loading_dependencies", dependencyTags);
        // The same tag goes to disk in write and to the tracker for its comparison.
        return new SubLevelData(subLevel.getUniqueId(), plot.getBoundingBox(), subLevel.logicalPose(), dependencies, tag);
    }

    /**
     * A plot index that load already placed in holdingChunks keeps that chunk; otherwise the chunk
     * under the pose is used. The chunk is marked dirty only when the index is new to its set.
     */
    private void hold(final SubLevel subLevel) {
        final int plotIndex = subLevel.getPlot().getIndex();
        final class_1923 chunkPos = this.holdingChunks.computeIfAbsent(plotIndex, index -> chunkUnder(subLevel));
        if (this.heldAt(chunkPos).add(plotIndex)) {
            this.dirtyChunks.mark(chunkPos);
        }
    }

    /**
     * holdingChunks.remove gives null for a sub-level that was never held, and storage is then
     * left alone.
     */
    private void release(final SubLevel subLevel, final SubLevelRemovalReason reason) {
        final int plotIndex = subLevel.getPlot().getIndex();
        final class_1923 chunkPos = this.holdingChunks.remove(plotIndex);
        this.saveTracker.forget(subLevel.getUniqueId());

        // An unloaded sub-level stays held by its chunk, in storage
        if (reason == SubLevelRemovalReason.REMOVED && chunkPos != null) {
            this.heldAt(chunkPos).remove(plotIndex);
            this.dirtyChunks.mark(chunkPos);
            try {
                // Deleting the file frees the plot index, since isStored then reports false for
                // it.
                Files.deleteIfExists(this.subLevelFile(plotIndex));
            } catch (final IOException e) {
                Sable.LOGGER.error("Failed to delete the stored sub-level {}", subLevel.getUniqueId(), e);
            }
        }
    }

    /**
     * Moves each sub-level whose position crossed into another chunk to that chunk
     */
    private void rehome() {
        // A sub-level with no holding chunk yet (from is null) is skipped. Example: a position x
        // moving from 15.9 to 16.1 floors to 15 and then 16, so chunk x goes from 0 to 1, the
        // index moves between the two sets and both chunks are marked dirty.
        for (final SubLevel subLevel : this.container.getAllSubLevels()) {
            final int plotIndex = subLevel.getPlot().getIndex();
            final class_1923 from = this.holdingChunks.get(plotIndex);
            final class_1923 to = chunkUnder(subLevel);
            if (from != null && !from.equals(to)) {
                this.heldAt(from).remove(plotIndex);
                this.heldAt(to).add(plotIndex);
                this.holdingChunks.put(plotIndex, to);
                this.dirtyChunks.mark(from);
                this.dirtyChunks.mark(to);
            }
        }
    }

    /**
     * A missing or unreadable file drops the index from the chunk's set and marks the chunk dirty,
     * so the loss is saved and the index is not tried again.
     */
    private void load(final class_1923 chunkPos, final int plotIndex) {
        final class_2487 tag = this.read(this.subLevelFile(plotIndex));
        if (tag == null) {
            this.heldAt(chunkPos).remove(plotIndex);
            this.dirtyChunks.mark(chunkPos);
            return;
        }

        ServerSubLevel subLevel = null;
        try {
            final UUID uuid = tag.method_25926("uuid");
            final Pose3d pose = SableNBTUtils.readPose3d(tag.method_10562("pose"));

            // Held by the chunk it was stored in until the next tick moves it on
            this.holdingChunks.put(plotIndex, chunkPos);
            // The holding entry is put before allocation because the container's add observer
            // calls hold, which then keeps this chunk rather than computing the chunk under the
            // pose.
            subLevel = this.container.allocateSubLevel(uuid, plotIndex, pose);
            // The new plot starts empty; placing the stored blocks grows its bounds back.
            this.readBlocks(subLevel.getPlot(), tag.method_10562("blocks"));

            final List<UUID> dependencies = tag.method_10554("loading_dependencies", class_2520.field_33261).stream()
                    .map(class_2512::method_25930)
                    .toList();
            // Recording what was read lets the next save skip this sub-level until it changes.
            this.saveTracker.recordSaved(chunkPos, new SubLevelData(uuid, subLevel.getPlot().getBoundingBox(), pose, dependencies, tag));
        } catch (final RuntimeException e) {
            // The early holding entry is undone only when allocation failed; once allocated, the
            // sub-level stays loaded even if its blocks were read only in part.
            if (subLevel == null) {
                this.holdingChunks.remove(plotIndex);
            }
            Sable.LOGGER.error("Failed to load the sub-level stored in plot {}", plotIndex, e);
        }
    }

    /**
     * Writes the sub-level unless what was last written for it is unchanged
     */
    private void write(final ServerSubLevel subLevel, final class_1923 chunkPos) {
        // When the file write fails nothing is recorded, so the next save tries again.
        final SubLevelData data = this.snapshot(subLevel);
        if (this.saveTracker.shouldSave(chunkPos, data) && this.write(this.subLevelFile(subLevel.getPlot().getIndex()), data.fullTag())) {
            this.saveTracker.recordSaved(chunkPos, data);
        }
    }

    /**
     * An empty set deletes the chunk file instead of writing an empty array.
     */
    private void writeChunk(final class_1923 chunkPos) {
        final IntSet plots = this.heldAt(chunkPos);
        final Path file = this.chunkFile(chunkPos);
        if (!plots.isEmpty()) {
            final class_2487 tag = new class_2487();
            tag.method_10566("plots", new class_2495(plots.toIntArray()));
            this.write(file, tag);
            return;
        }
        try {
            Files.deleteIfExists(file);
        } catch (final IOException e) {
            Sable.LOGGER.error("Failed to delete the holding chunk file {}", file, e);
        }
    }

    /**
     * Fills heldPlots lazily from the chunk file; a missing or unreadable file, or one without an
     * int array under plots, gives an empty set. The set is returned live, so callers change it in
     * place.
     */
    private IntSet heldAt(final class_1923 chunkPos) {
        return this.heldPlots.computeIfAbsent(chunkPos.method_8324(), key -> {
            final Path file = this.chunkFile(chunkPos);
            final class_2487 tag = Files.exists(file) ? this.read(file) : null;
            return tag != null && tag.method_10580("plots") instanceof final class_2495 plots ? new IntOpenHashSet(plots.method_10588()) : new IntOpenHashSet();
        });
    }

    /**
     * Flooring then shifting right by 4 divides by 16 rounding down: x = -0.5 floors to -1 and -1
     * >> 4 is -1, chunk -1, where a plain int cast would give chunk 0.
     */
    private static class_1923 chunkUnder(final SubLevel subLevel) {
        final Vector3dc position = subLevel.logicalPose().position();
        return new class_1923((int) Math.floor(position.x()) >> 4, (int) Math.floor(position.z()) >> 4);
    }

    /**
     * The plot's blocks other than air, as a palette of states and each block's position and state,
     * and the data of their block entities
     */
    private class_2487 writeBlocks(final LevelPlot plot) {
        final class_3218 level = this.container.getLevel();
        final BoundingBox3ic bounds = plot.getBoundingBox();
        final Map<class_2680, Integer> ids = new HashMap<>();
        final class_2499 palette = new class_2499();
        final LongArrayList positions = new LongArrayList();
        final IntArrayList states = new IntArrayList();
        final class_2499 blockEntities = new class_2499();

        // Visits every cell of the plot's bounds, both ends included.
        for (final class_2338 pos : class_2338.method_10094(bounds.minX(), bounds.minY(), bounds.minZ(), bounds.maxX(), bounds.maxY(), bounds.maxZ())) {
            final class_2680 state = level.method_8320(pos);
            if (state.method_26215()) {
                continue;
            }
            // positions and states stay aligned index by index, which readBlocks relies on.
            positions.add(pos.method_10063());
            // Each distinct state gets a palette index the first time it is met: states A, B, A
            // give palette [A, B] and states [0, 1, 0].
            states.add(ids.computeIfAbsent(state, key -> {
                palette.add(class_2512.method_10686(key));
                return palette.size() - 1;
            }));
            final class_2586 blockEntity = level.method_8321(pos);
            if (blockEntity != null) {
                // The saved data includes the block entity's position, which readBlocks reads back
                // to place it.
                blockEntities.add(blockEntity.method_38242(level.method_30349()));
            }
        }

        final class_2487 tag = new class_2487();
        tag.method_10566("palette", palette);
        tag.method_10566("positions", new class_2501(positions.toLongArray()));
        tag.method_10566("states", new class_2495(states.toIntArray()));
        tag.method_10566("block_entities", blockEntities);
        return tag;
    }

    private void readBlocks(final LevelPlot plot, final class_2487 tag) {
        final class_3218 level = this.container.getLevel();
        // States are resolved through the level's block registry lookup, in palette order, so
        // stored indices map back to the same states.
        final class_2499 paletteTags = tag.method_10554("palette", class_2520.field_33260);
        final class_7871<class_2248> blocks = level.method_45448(class_7924.field_41254);
        final List<class_2680> palette = new ArrayList<>();
        for (int i = 0; i < paletteTags.size(); i++) {
            palette.add(class_2512.method_10681(blocks, paletteTags.method_10602(i)));
        }

        // Without both arrays no block is placed and the plot stays empty.
        if (!(tag.method_10580("positions") instanceof final class_2501 positions) || !(tag.method_10580("states") instanceof final class_2495 states)) {
            return;
        }
        for (int i = 0; i < positions.method_10615().length; i++) {
            final class_2338 pos = class_2338.method_10092(positions.method_10615()[i]);
            level.method_8652(pos, palette.get(states.method_10588()[i]), 3);
            // Growing the bounds from each placed position rebuilds the extent the plot had when
            // it was written.
            plot.expandBounds(pos);
        }

        // Block entities come back once their blocks are placed
        final class_2499 blockEntities = tag.method_10554("block_entities", class_2520.field_33260);
        for (int i = 0; i < blockEntities.size(); i++) {
            final class_2487 blockEntityTag = blockEntities.method_10602(i);
            final class_2338 pos = class_2586.method_38239(blockEntityTag);
            final class_2586 blockEntity = class_2586.method_11005(pos, level.method_8320(pos), blockEntityTag, level.method_30349());
            // A block entity that cannot be built from its data is skipped.
            if (blockEntity != null) {
                level.method_8438(blockEntity);
            }
        }
    }

    private Path subLevelFile(final int plotIndex) {
        // Example: plot 7 is stored as sub_levels/7.dat in the dimension directory.
        return this.directory().resolve("sub_levels").resolve(plotIndex + ".dat");
    }

    private Path chunkFile(final class_1923 chunkPos) {
        // Example: chunk (-3, 5) is stored as holding/-3.5.dat.
        return this.directory().resolve("holding").resolve(chunkPos.field_9181 + "." + chunkPos.field_9180 + ".dat");
    }

    /**
     * {@code <world folder>/sable/<dimension namespace>/<dimension path>}
     */
    private Path directory() {
        final class_3218 level = this.container.getLevel();
        final class_2960 dimension = level.method_27983().method_29177();
        // Each dimension gets its own folder under the world's root save directory, split into
        // namespace and path.
        return level.method_8503().method_27050(class_5218.field_24188).resolve(Sable.MOD_ID).resolve(dimension.method_12836()).resolve(dimension.method_12832());
    }

    private @Nullable class_2487 read(final Path file) {
        try (final InputStream stream = Files.newInputStream(file)) {
            // The size quota is Long.MAX_VALUE, so file size never stops the read; any failure
            // gives null, which callers treat as an absent file.
            return class_2507.method_10629(stream, class_2505.method_53899(Long.MAX_VALUE));
        } catch (final IOException | RuntimeException e) {
            Sable.LOGGER.error("Failed to read the sub-level storage file {}", file, e);
            return null;
        }
    }

    private boolean write(final Path file, final class_2487 tag) {
        try {
            // Parent folders are created on every write, so the first file of a dimension needs no
            // setup.
            Files.createDirectories(file.getParent());
            try (final OutputStream stream = Files.newOutputStream(file)) {
                class_2507.method_10634(tag, stream);
            }
            return true;
        } catch (final IOException | RuntimeException e) {
            Sable.LOGGER.error("Failed to write the sub-level storage file {}", file, e);
            return false;
        }
    }
}
