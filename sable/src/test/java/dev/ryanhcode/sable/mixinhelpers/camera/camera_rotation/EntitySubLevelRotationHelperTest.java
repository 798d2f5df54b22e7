/*
 * Checks getEntityOrientation for a rider whose vehicle sits in a sub-level's plot. A pure tilt of
 * 0.5 about x comes back as that same rotation. The result is null when the sub-level is turned
 * only about y, and also for an entity with no sub-level around it.
 */
package dev.ryanhcode.sable.mixinhelpers.camera.camera_rotation;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.nio.file.Path;

import net.minecraft.class_1542;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.joml.Quaterniond;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static dev.ryanhcode.sable.EntitySubLevelFixture.cuboid;
import static dev.ryanhcode.sable.EntitySubLevelFixture.newLevel;
import static dev.ryanhcode.sable.EntitySubLevelFixture.subLevel;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EntitySubLevelRotationHelperTest {

    @TempDir
    Path run;

    @Test
    void ridingInATiltedSubLevelTurnsTheEntityByItsTilt() {
        final class_3218 level = newLevel(this.run);
        final ServerSubLevel boat = subLevel(level, 0, 10, 0, 1.2, cuboid(-1, 0, -1, 1, 0, 1, false));
        // identity() first discards the fixture's yaw of 1.2, so the orientation is only the tilt
        // about x.
        boat.logicalPose().orientation().identity().rotateX(0.5);

        // The vehicle sits in the boat's plot; its rider is in the world
        final class_2338 center = boat.getPlot().getCenterBlock();
        // The seat stands one block above the centre of the 3x1x3 floor, in plot coordinates.
        final class_1542 seat = new class_1542(level, center.method_10263() + 0.5, center.method_10264() + 1, center.method_10260() + 0.5, null);
        final class_1542 rider = new class_1542(level, 0.5, 11.5, 0.5, null);
        // Riding is the only link in this test from the world-space rider to the sub-level.
        rider.method_5873(seat, true);

        final Quaterniond orientation = EntitySubLevelRotationHelper.getEntityOrientation(rider, SubLevel::logicalPose, 1.0F, EntitySubLevelRotationHelper.Type.ENTITY);
        assertTrue(new Quaterniond().rotateX(0.5).equals(orientation, 1.0E-9));

        // Turned only about y, the boat is flat; and on the ground there is no sub-level at all
        boat.logicalPose().orientation().rotationY(1.2);
        assertNull(EntitySubLevelRotationHelper.getEntityOrientation(rider, SubLevel::logicalPose, 1.0F, EntitySubLevelRotationHelper.Type.ENTITY));
        // This entity has no vehicle and is at a world point outside any plot.
        assertNull(EntitySubLevelRotationHelper.getEntityOrientation(new class_1542(level, 40, 4, 40, null), SubLevel::logicalPose, 1.0F, EntitySubLevelRotationHelper.Type.ENTITY));
    }
}
