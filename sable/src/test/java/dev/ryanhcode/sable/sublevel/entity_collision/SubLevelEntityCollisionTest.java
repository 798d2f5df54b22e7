/*
 * Tests SubLevelEntityCollision.collide against sub-levels built by the fixture. Each case drops
 * or pushes a new item entity with a set motion. The returned CollisionInfo gives the clipped
 * motion, the collision flags, the motion inherited from a moving sub-level, and the sub-level
 * being tracked. A last case checks TheFasterEntityCollisionContext's fluid test with a living
 * entity that can walk only on one fluid.
 */
package dev.ryanhcode.sable.sublevel.entity_collision;

import dev.ryanhcode.sable.api.math.LevelReusedVectors;
import dev.ryanhcode.sable.mixinhelpers.entity.entity_collision.TheFasterEntityCollisionContext;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.nio.file.Path;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3611;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static dev.ryanhcode.sable.EntitySubLevelFixture.cuboid;
import static dev.ryanhcode.sable.EntitySubLevelFixture.newLevel;
import static dev.ryanhcode.sable.EntitySubLevelFixture.subLevel;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SubLevelEntityCollisionTest {

    /**
     * Tolerance for the floating-point results of the collision sweep.
     */
    private static final double EPS = 1.0E-6;

    @TempDir
    Path run;

    private static SubLevelEntityCollision.CollisionInfo move(final class_3218 level, final double x, final double y, final double z, final class_243 motion) {
        final class_1542 item = new class_1542(level, x, y, z, null);
        // A fresh LevelReusedVectors per call keeps one move from sharing scratch vectors with
        // another.
        return SubLevelEntityCollision.collide(item, motion, class_243.field_1353, new LevelReusedVectors());
    }

    private static void assertVec(final double x, final double y, final double z, final class_243 actual) {
        // Compares the components in the order the parameters name them: x, y, z.
        assertEquals(x, actual.field_1352, EPS);
        assertEquals(y, actual.field_1351, EPS);
        assertEquals(z, actual.field_1350, EPS);
    }

    @Test
    void landsOnTopAndTracksTheSubLevel() {
        final class_3218 level = newLevel(this.run);
        // A 3x1x3 floor covering world x and z -1..2, y 10..11
        final ServerSubLevel floor = subLevel(level, 0, 10, 0, 0, cuboid(-1, 0, -1, 1, 0, 1, false));

        // The item starts half a block above the floor's top at y 11, so a fall of 1 is cut to
        // 0.5.
        final SubLevelEntityCollision.CollisionInfo info = move(level, 0.5, 11.5, 0.5, new class_243(0, -1, 0));
        assertVec(0, -0.5, 0, info.motion);
        assertTrue(info.verticalCollision && info.verticalCollisionBelow);
        assertFalse(info.horizontalCollision);
        // Landing on the floor makes it the tracked sub-level.
        assertSame(floor, info.trackingSubLevel);
    }

    @Test
    void hittingASideStopsAtTheFace() {
        final class_3218 level = newLevel(this.run);
        subLevel(level, 0, 10, 0, 0, cuboid(-1, 0, -1, 1, 0, 1, false));

        // The item's box is 0.25 wide, so it starts 0.875 short of the west face at x = -1
        final SubLevelEntityCollision.CollisionInfo info = move(level, -2, 10.2, 0.5, new class_243(1, 0, 0));
        // It moves 0.875 and then stops flush against the face.
        assertVec(0.875, 0, 0, info.motion);
        assertTrue(info.horizontalCollision && info.subLevelHorizontalCollision);
        assertFalse(info.verticalCollision);
        // A side hit alone tracks nothing; in the first test, tracking came from standing on top.
        assertNull(info.trackingSubLevel);
    }

    @Test
    void aTurnedSubLevelIsCollidedAsItStands() {
        final class_3218 level = newLevel(this.run);
        // A row of four blocks along plot x, turned a quarter about y: in the world it runs from z 0 to -4
        final ServerSubLevel row = subLevel(level, 0, 10, 0, Math.PI / 2, cuboid(0, 0, 0, 3, 0, 0, false));

        // z −2.5 lies on the turned row, half a block above its top.
        final SubLevelEntityCollision.CollisionInfo onRow = move(level, 0.5, 11.5, -2.5, new class_243(0, -1, 0));
        assertVec(0, -0.5, 0, onRow.motion);
        assertSame(row, onRow.trackingSubLevel);

        // Where the row would lie unturned there is nothing
        final SubLevelEntityCollision.CollisionInfo offRow = move(level, 2.5, 11.5, 0.5, new class_243(0, -1, 0));
        // The full fall of 1 passes, showing the unturned position at x 0..4, z 0..1 has no
        // blocks.
        assertVec(0, -1, 0, offRow.motion);
        assertNull(offRow.trackingSubLevel);
    }

    @Test
    void standingOnAMovingSubLevelInheritsItsMotion() {
        final class_3218 level = newLevel(this.run);
        final ServerSubLevel floor = subLevel(level, 0, 10, 0, 0, cuboid(-1, 0, -1, 1, 0, 1, false));
        // Moves the floor by (0.5, 0.2, 0.25) after the item's last-tick position was on it.
        floor.logicalPose().position().add(0.5, 0.2, 0.25);

        // The item stood on the floor where it was last tick; the floor has since moved and risen
        final SubLevelEntityCollision.CollisionInfo info = move(level, 0.5, 11, 0.5, new class_243(0, -0.08, 0));
        // The inherited motion equals the floor's displacement since last tick.
        assertVec(0.5, 0.2, 0.25, info.inheritedMotion);
        // A non-living entity gets the carry applied after; its own fall is stopped by the floor
        assertVec(0, 0, 0, info.motion);
        assertSame(floor, info.trackingSubLevel);
    }

    @Test
    void aLivingEntityStandsOnTheFluidBelowOnlyWhenItCanWalkOnItAndTheFluidAboveDiffers() {
        final class_3611 lava = new class_3611() { };
        final class_3611 water = new class_3611() { };
        final class_1309 strider = new class_1309(class_1299.field_20346, newLevel(this.run)) {
            @Override
            public boolean method_26319(final class_3610 fluid) {
                // Only lava's fluid can be walked on; the two empty fluid subclasses serve only as
                // distinct identities.
                return fluid.method_15772() == lava;
            }
        };
        final TheFasterEntityCollisionContext context = new TheFasterEntityCollisionContext(strider);
        // With water first and lava second the check passes; swapped, the second fluid is water,
        // which the entity cannot walk on, so it fails.
        assertTrue(context.method_27866(water.method_15785(), lava.method_15785()));
        assertFalse(context.method_27866(lava.method_15785(), water.method_15785()));
    }
}
