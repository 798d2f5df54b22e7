/*
 * Exercises sub-level persistence against one in-process server, container and temp directory, all
 * built once in @BeforeAll and shared by every test. Because the tests share that state and may
 * run in any order, each one allocates its own sub-level at a pose far from the others. Most tests
 * unload a sub-level by marking its chunk untracked through the holding chunk map, then reload it
 * by tracking the chunk again. One test triggers saves with method_3723 and checks the per-plot
 * .dat file on disk. The last test drives ActiveSubLevelSaveTracker directly, with no server
 * involved.
 */
package dev.ryanhcode.sable.sublevel.storage;

import dev.ryanhcode.sable.EntitySubLevelFixture;
import dev.ryanhcode.sable.api.sublevel.ServerSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.BoundingBox3i;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.storage.holding.SubLevelHoldingChunkMap;
import dev.ryanhcode.sable.sublevel.storage.serialization.ActiveSubLevelSaveTracker;
import dev.ryanhcode.sable.sublevel.storage.serialization.SubLevelData;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2625;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SubLevelStorageTest {

    @TempDir
    static Path run;

    /**
     * Set once in startServer and never replaced, so any sub-level or file one test leaves behind
     * is still there for the tests that follow.
     */
    private static MinecraftServer server;
    private static class_3218 level;
    private static ServerSubLevelContainer container;

    @BeforeAll
    static void startServer() {
        // Called before the server and container are built, in the same order the tracking-point
        // test uses.
        SubLevelHoldingChunkMap.register();
        server = new MinecraftServer(run, List.of());
        level = server.method_30002();
        container = SubLevelContainer.getContainer(level);
    }

    /**
     * The 0.7 radian turn about Y is applied to a fresh orientation, so every pose from here has a
     * non-identity rotation and the reload test compares a rotated pose, not only a position.
     */
    private static Pose3d pose(final double x, final double y, final double z) {
        final Pose3d pose = new Pose3d();
        pose.position().set(x, y, z);
        pose.orientation().rotateY(0.7);
        return pose;
    }

    /**
     * Writes three states into a new plot: field_10340 at the center, field_10161 one block along
     * +X and field_10161 two blocks up. The plot bounds grow to cover each one, so its bounding
     * box reaches at least center+2 in Y. The reload test depends on that maxY.
     */
    private static ServerSubLevel subLevelWithBlocks(final Pose3d pose) {
        final ServerSubLevel subLevel = container.allocateSubLevel(pose);
        final class_2338 center = subLevel.getPlot().getCenterBlock();
        for (final class_2338 pos : List.of(center, center.method_10069(1, 0, 0), center.method_10069(0, 2, 0))) {
            // `pos == center` compares references, so it is true only for the first list element,
            // the center instance itself. The two offset positions differ from the center and get
            // field_10161.
            level.method_8652(pos, (pos == center ? class_2246.field_10340 : class_2246.field_10161).method_9564(), 3);
            subLevel.getPlot().expandBounds(pos);
        }
        return subLevel;
    }

    @Test
    void aSubLevelUnloadedWithItsChunkComesBackWhenTheChunkIsTracked() {
        final ServerSubLevel subLevel = subLevelWithBlocks(pose(100.5, 70.0, 200.5));
        final UUID uuid = subLevel.getUniqueId();
        final int plotIndex = subLevel.getPlot().getIndex();
        final class_2338 center = subLevel.getPlot().getCenterBlock();
        // This is the chunk that holds the pose position: 100.5/16 = 6.28 floors to 6 and 200.5/16
        // = 12.53 floors to 12.
        final class_1923 chunk = new class_1923(6, 12);

        // Untracking the chunk puts the sub-level into storage. It drops out of the container and
        // its center block no longer holds the placed state.
        container.getHoldingChunkMap().updateChunkStatus(chunk, false);
        assertNull(container.getSubLevel(uuid));
        assertTrue(level.method_8320(center).method_26215());
        // The stored sub-level keeps its plot
        assertNotEquals(plotIndex, container.allocateSubLevel(pose(-500, 64, -500)).getPlot().getIndex());

        // Tracking the chunk again restores the sub-level under the same UUID, with its plot
        // index, pose, block states and bounding-box top unchanged.
        container.getHoldingChunkMap().updateChunkStatus(chunk, true);
        final SubLevel loaded = container.getSubLevel(uuid);
        assertEquals(plotIndex, loaded.getPlot().getIndex());
        EntitySubLevelFixture.assertPose(subLevel.logicalPose(), loaded.logicalPose());
        assertSame(class_2246.field_10340, level.method_8320(center).method_26204());
        assertSame(class_2246.field_10161, level.method_8320(center.method_10069(0, 2, 0)).method_26204());
        assertEquals(subLevel.getPlot().getBoundingBox().maxY(), loaded.getPlot().getBoundingBox().maxY());
    }

    @Test
    void aBlockEntityOnAnUnloadedSubLevelComesBackWithItsData() {
        final ServerSubLevel subLevel = subLevelWithBlocks(pose(-300.0, 70.0, 500.0));
        final class_2338 pos = subLevel.getPlot().getCenterBlock().method_10069(0, 1, 0);
        level.method_8652(pos, class_2246.field_10121.method_9564(), 3);
        final class_2625 sign = new class_2625(pos, class_2246.field_10121.method_9564());
        // This flag is set before the chunk is unloaded, and the final assertion reads it back
        // through method_49855 after reload.
        sign.method_49849(true);
        level.method_8438(sign);
        // -300/16 = -18.75 floors to -19 and 500/16 = 31.25 floors to 31, so this is the chunk
        // holding the pose above.
        final class_1923 chunk = new class_1923(-19, 31);

        container.getHoldingChunkMap().updateChunkStatus(chunk, false);
        // While the sub-level is stored, no block entity exists at the position.
        assertNull(level.method_8321(pos));
        container.getHoldingChunkMap().updateChunkStatus(chunk, true);
        assertTrue(((class_2625) level.method_8321(pos)).method_49855());
    }

    @Test
    void aWorldSaveWritesOnlySubLevelsThatChanged() throws Exception {
        final ServerSubLevel subLevel = subLevelWithBlocks(pose(-40.0, 70.0, 30.0));
        final Path file = file(subLevel);
        // The first save writes the new sub-level's file. Deleting it, and asserting that it
        // existed, lets the next save show whether anything is rewritten.
        server.method_3723(false, true, false);
        assertTrue(Files.deleteIfExists(file));

        // Nothing has changed since the last save, so this save must leave the file absent.
        server.method_3723(false, true, false);
        assertFalse(Files.exists(file));

        // Moving the pose and then ticking the container registers a change, so the following save
        // writes the file again.
        subLevel.logicalPose().position().add(20.0, 0.0, 0.0);
        container.tick();
        server.method_3723(false, true, false);
        assertTrue(Files.exists(file));
    }

    @Test
    void aStoredSubLevelThatCannotBeReadIsLoggedAndLeftOut() throws Exception {
        final ServerSubLevel subLevel = subLevelWithBlocks(pose(300.0, 70.0, 300.0));
        // 300/16 = 18.75 floors to 18 on both axes.
        final class_1923 chunk = new class_1923(18, 18);
        container.getHoldingChunkMap().updateChunkStatus(chunk, false);
        // The stored file is replaced with text that is not NBT while the sub-level is unloaded.
        // Reloading must then leave the sub-level absent without updateChunkStatus throwing.
        Files.writeString(file(subLevel), "not nbt");

        container.getHoldingChunkMap().updateChunkStatus(chunk, true);
        assertNull(container.getSubLevel(subLevel.getUniqueId()));
    }

    /**
     * One .dat file per plot index sits under the run directory; for example, plot 7 maps to
     * world/sable/minecraft/overworld/sub_levels/7.dat.
     */
    private static Path file(final SubLevel subLevel) {
        return run.resolve("world/sable/minecraft/overworld/sub_levels/" + subLevel.getPlot().getIndex() + ".dat");
    }

    /**
     * The dependency UUIDs go, in the order given, both into the list argument and into the
     * loading_dependencies tag. Two calls with the same UUIDs in swapped order therefore differ
     * only in ordering.
     */
    private static SubLevelData data(final UUID uuid, final Pose3d pose, final UUID... dependencies) {
        final class_2499 dependencyTags = new class_2499();
        for (final UUID dependency : dependencies) {
            dependencyTags.add(class_2512.method_25929(dependency));
        }
        final class_2487 fullTag = new class_2487();
        fullTag.method_10566("loading_dependencies", dependencyTags);
        return new SubLevelData(uuid, new BoundingBox3i(0, 0, 0, 3, 3, 3), pose, List.of(dependencies), fullTag);
    }

    @Test
    void dependencyOrderIsIgnoredWhileAChangedPoseOrChunkRewrites() {
        final ActiveSubLevelSaveTracker tracker = new ActiveSubLevelSaveTracker();
        final UUID uuid = UUID.randomUUID();
        final UUID a = UUID.randomUUID();
        final UUID b = UUID.randomUUID();
        final class_1923 chunk = new class_1923(3, -4);

        // The recorded baseline is chunk (3, -4), pose (1, 2, 3) and dependencies a then b. Each
        // check below changes one thing from it.
        tracker.recordSaved(chunk, data(uuid, pose(1, 2, 3), a, b));
        // Only the dependency order differs here, so no save is needed.
        assertFalse(tracker.shouldSave(chunk, data(uuid, pose(1, 2, 3), b, a)));
        // The z coordinate moves from 3 to 3.5, so a save is needed.
        assertTrue(tracker.shouldSave(chunk, data(uuid, pose(1, 2, 3.5), a, b)));
        // Everything matches except the chunk, now (4, -4), which is enough to need a save.
        assertTrue(tracker.shouldSave(new class_1923(4, -4), data(uuid, pose(1, 2, 3), a, b)));
        // Dropping dependency b changes the dependency set, so a save is needed.
        assertTrue(tracker.shouldSave(chunk, data(uuid, pose(1, 2, 3), a)));

        // After forget, even data identical to the recorded save needs saving again.
        tracker.forget(uuid);
        assertTrue(tracker.shouldSave(chunk, data(uuid, pose(1, 2, 3), a, b)));
    }
}
