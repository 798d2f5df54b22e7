/*
 * Checks that the entity getter wrapper answers box queries across both spaces. A world-space box
 * around the raft finds an item resting on the raft's plot blocks. A box built around the plot
 * finds an item standing in the world above the raft. An item 50 blocks away shows that the world
 * box stays bounded. A box 400,000 blocks across returns nothing at all, not even the items the
 * smaller boxes found.
 */
package dev.ryanhcode.sable.util;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static dev.ryanhcode.sable.EntitySubLevelFixture.cuboid;
import static dev.ryanhcode.sable.EntitySubLevelFixture.newLevel;
import static dev.ryanhcode.sable.EntitySubLevelFixture.subLevel;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SubLevelInclusiveLevelEntityGetterTest {

    @TempDir
    Path run;

    @Test
    void boxQueriesReachAcrossPlotAndWorld() {
        final class_3218 level = newLevel(this.run);
        final ServerSubLevel raft = subLevel(level, 0, 10, 0, 0.8, cuboid(-1, 0, -1, 1, 0, 1, false));
        final class_2338 center = raft.getPlot().getCenterBlock();

        // One item standing on the raft's plot blocks, one in the world above the raft, one far away
        final class_1542 onPlot = new class_1542(level, center.method_10263() + 0.5, center.method_10264() + 1, center.method_10260() + 0.5, null);
        final class_1542 overRaft = new class_1542(level, 0, 11.5, 0, null);
        final class_1542 away = new class_1542(level, 50, 11, 50, null);
        level.method_8649(onPlot);
        level.method_8649(overRaft);
        level.method_8649(away);

        final SubLevelInclusiveLevelEntityGetter<class_1297> getter = new SubLevelInclusiveLevelEntityGetter<>(level, level.method_31592());

        final List<class_1297> fromWorld = new ArrayList<>();
        // This world-space box spans (-2, 9, -2) to (2, 13, 2), which holds the item at (0, 11.5,
        // 0) but not the one at (50, 11, 50).
        getter.method_31807(new class_238(-2, 9, -2, 2, 13, 2), fromWorld::add);
        assertTrue(fromWorld.contains(onPlot) && fromWorld.contains(overRaft));
        assertFalse(fromWorld.contains(away));

        final List<class_1297> fromPlot = new ArrayList<>();
        // This box is built from the plot's center block, yet it still yields the item placed in
        // world space over the raft.
        getter.method_31807(new class_238(center).method_1009(2, 2, 2), fromPlot::add);
        assertTrue(fromPlot.contains(onPlot) && fromPlot.contains(overRaft));

        final List<class_1297> fromHugeBox = new ArrayList<>();
        getter.method_31807(new class_238(-200_000, -200_000, -200_000, 200_000, 200_000, 200_000), fromHugeBox::add);
        // Both nearby items are left out here, so an oversized query yields an empty result rather
        // than everything inside it.
        assertEquals(List.of(), fromHugeBox);
    }
}
