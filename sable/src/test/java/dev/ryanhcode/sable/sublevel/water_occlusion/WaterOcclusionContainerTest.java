package dev.ryanhcode.sable.sublevel.water_occlusion;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.storage.SubLevelRemovalReason;

import java.nio.file.Path;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static dev.ryanhcode.sable.EntitySubLevelFixture.cuboid;
import static dev.ryanhcode.sable.EntitySubLevelFixture.newLevel;
import static dev.ryanhcode.sable.EntitySubLevelFixture.subLevel;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WaterOcclusionContainerTest {

    @TempDir
    Path run;

    @Test
    void theAirAHullEnclosesIsOccludedWhereverItMoves() {
        WaterOcclusionContainer.init();
        final class_3218 level = newLevel(this.run);
        final SubLevelContainer container = SubLevelContainer.getContainer(level);
        // A hollow 5x5x5 stone hull whose inside spans world 1..4 on each axis, and an open box
        // (no top) beside it whose inside water can reach
        final ServerSubLevel hull = subLevel(level, 0, 0, 0, 0, cuboid(0, 0, 0, 4, 4, 4, true));
        subLevel(level, 10, 0, 0, 0, cuboid(0, 0, 0, 4, 3, 4, true).stream().filter(offset -> offset[1] < 3 || offset[0] % 4 == 0 || offset[2] % 4 == 0).toList());
        final WaterOcclusionContainer<?> occlusion = WaterOcclusionContainer.getContainer(level);

        assertFalse(occlusion.isOccluded(new class_243(2.5, 2.5, 2.5)));
        container.tick();
        assertTrue(occlusion.isOccluded(new class_243(2.5, 2.5, 2.5)));
        assertFalse(occlusion.isOccluded(new class_243(2.5, 5.5, 2.5)));
        assertFalse(occlusion.isOccluded(new class_243(12.5, 2.5, 2.5)));

        // Breaking a wall lets water in and mending it keeps water out again, once the container is told
        // of the change (as mixin/water_occlusion/LevelMixin tells it when a block is set)
        final class_2338 wall = hull.getPlot().getCenterBlock().method_10069(2, 2, 0);
        level.method_8650(wall, false);
        WaterOcclusionContainer.onBlocksChanged(level, new class_1923(wall));
        container.tick();
        assertFalse(occlusion.isOccluded(new class_243(2.5, 2.5, 2.5)));
        level.method_8501(wall, class_2246.field_10340.method_9564());
        WaterOcclusionContainer.onBlocksChanged(level, new class_1923(wall));
        container.tick();

        hull.logicalPose().position().add(0, -20, 0);
        assertFalse(occlusion.isOccluded(new class_243(2.5, 2.5, 2.5)));
        assertTrue(occlusion.isOccluded(new class_243(2.5, -17.5, 2.5)));

        container.removeSubLevel(hull, SubLevelRemovalReason.REMOVED);
        assertFalse(occlusion.isOccluded(new class_243(2.5, -17.5, 2.5)));
    }
}
