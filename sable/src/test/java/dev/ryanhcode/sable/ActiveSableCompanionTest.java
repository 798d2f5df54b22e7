/*
 * Checks that the Sable.HELPER queries answer from the level's sub-level container. A single
 * sub-level holds a 2x2x2 stone cuboid, with its plot's centre block placed at world (10, 70, 20)
 * and turned a quarter about y. Each query is compared with numbers worked out from that pose:
 * containment, projecting plot points into the world (both the returning and the in-place forms),
 * squared distance across frames, and box intersection.
 */
package dev.ryanhcode.sable;

import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.joml.Vector3d;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

class ActiveSableCompanionTest {

    @TempDir
    Path run;

    @Test
    void answersFromTheContainers() {
        final class_3218 level = SableTestStart.server(this.run).method_30002();
        // The fixture fills offsets 0..1 on each axis from the centre block and puts that block's
        // lower corner at (10, 70, 20), turned by pi/2.
        final ServerSubLevel subLevel = EntitySubLevelFixture.subLevel(level, 10.0, 70.0, 20.0, Math.PI / 2.0, EntitySubLevelFixture.cuboid(0, 0, 0, 1, 1, 1, false));
        final class_2338 center = subLevel.getPlot().getCenterBlock();
        final class_243 plotPoint = center.method_46558();

        // Containment is decided in plot coordinates, so the centre block and its middle point
        // both map to the sub-level, while the world block at the sub-level's placed position does
        // not.
        assertSame(subLevel, Sable.HELPER.getContaining(level, center));
        assertSame(subLevel, Sable.HELPER.getContaining(level, plotPoint));
        assertNull(Sable.HELPER.getContaining(level, new class_2338(10, 70, 20)));

        // Turned a quarter about y: plot +x goes to world -z
        final class_243 world = Sable.HELPER.projectOutOfSubLevel(level, plotPoint);
        // The point is offset (0.5, 0.5, 0.5) from the rotation point; turned, this becomes (0.5,
        // 0.5, -0.5), and adding (10, 70, 20) gives (10.5, 70.5, 19.5).
        assertEquals(10.5, world.field_1352, 1.0E-9);
        assertEquals(70.5, world.field_1351, 1.0E-9);
        assertEquals(19.5, world.field_1350, 1.0E-9);
        // A point outside every plot comes back unchanged.
        assertEquals(new class_243(1.0, 2.0, 3.0), Sable.HELPER.projectOutOfSubLevel(level, new class_243(1.0, 2.0, 3.0)));
        final Vector3d inPlace = new Vector3d(plotPoint.field_1352, plotPoint.field_1351, plotPoint.field_1350);
        // The Vector3d form writes its result into the argument, so inPlace itself is checked.
        Sable.HELPER.projectOutOfSubLevel(level, inPlace);
        assertEquals(19.5, inPlace.z, 1.0E-9);

        // The plot point projects to (10.5, 70.5, 19.5), one block below the other point, so the
        // squared distance is 1.
        assertEquals(1.0, Sable.HELPER.distanceSquaredWithSubLevels(level, plotPoint, new class_243(10.5, 71.5, 19.5)), 1.0E-9);
        // When both points are in the plot, both are projected; a one-block offset stays one block
        // apart after the turn.
        assertEquals(1.0, Sable.HELPER.distanceSquaredWithSubLevels(level, plotPoint, plotPoint.method_1031(1.0, 0.0, 0.0)), 1.0E-9);

        // After the turn the stone spans world x 10..12, y 70..72 and z 18..20. The first box lies
        // inside that span; the second starts at x 12.5 and misses.
        assertEquals(List.of(subLevel), Sable.HELPER.getAllIntersecting(level, new BoundingBox3d(11.5, 71.5, 18.5, 12.0, 72.0, 19.0)));
        assertFalse(Sable.HELPER.getAllIntersecting(level, new BoundingBox3d(12.5, 70.0, 20.5, 13.0, 71.0, 21.0)).iterator().hasNext());
    }
}
