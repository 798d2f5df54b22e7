/*
 * Pins down Pose3d's transforms with worked numbers. A quarter turn about y sends +x to -z for
 * both positions and normals. Scale acts along local axes around the rotation point. Inverse
 * transforms undo the forward ones for positions, normals and boxes, and the Vector3d forms write
 * into their argument. Transforming a box gives the world-axis bounds of the turned box. pose()
 * sets translation, rotation, non-uniform scale and rotation point all at once, so the round trips
 * exercise every part together.
 */
package dev.ryanhcode.sable.companion.math;

import net.minecraft.class_243;
import org.joml.Vector3d;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class Pose3dTest {

    private static final double EPS = 1.0E-9;

    /**
     * Components are compared within EPS, because rotations leave rounding residue near zero.
     */
    private static void assertVec(final double x, final double y, final double z, final Vector3d actual) {
        assertEquals(x, actual.x, EPS);
        assertEquals(y, actual.y, EPS);
        assertEquals(z, actual.z, EPS);
    }

    private static Pose3d pose() {
        final Pose3d pose = new Pose3d();
        pose.position().set(100.0, 64.0, -20.0);
        pose.orientation().rotateXYZ(0.3, 1.1, -0.7);
        pose.scale().set(2.0, 0.5, 3.0);
        pose.rotationPoint().set(8.5, 4.0, -3.0);
        return pose;
    }

    @Test
    void rotationOfNinetyDegreesAboutYMapsXToMinusZ() {
        final Pose3d pose = new Pose3d();
        pose.orientation().rotationY(Math.PI / 2);

        assertVec(0.0, 0.0, -1.0, pose.transformPosition(new Vector3d(1.0, 0.0, 0.0)));
        final class_243 normal = pose.transformNormal(new class_243(1.0, 0.0, 0.0));
        assertVec(0.0, 0.0, -1.0, new Vector3d(normal.field_1352, normal.field_1351, normal.field_1350));
    }

    @Test
    void scaleAppliesInLocalAxesAroundRotationPoint() {
        final Pose3d pose = new Pose3d();
        pose.position().set(100.0, 0.0, 0.0);
        pose.orientation().rotationY(Math.PI / 2);
        pose.scale().set(2.0, 1.0, 1.0);
        pose.rotationPoint().set(8.0, 0.0, 0.0);

        // local +X (scaled by 2) turns to world -Z; local +Z (unscaled) turns to world +X
        assertVec(100.0, 0.0, -2.0, pose.transformPosition(new Vector3d(9.0, 0.0, 0.0)));
        // Offset (0, 0, 1) is unscaled and turns to (1, 0, 0), which gives (101, 0, 0).
        assertVec(101.0, 0.0, 0.0, pose.transformPosition(new Vector3d(8.0, 0.0, 1.0)));
        // The world position maps back onto the rotation point.
        assertVec(8.0, 0.0, 0.0, pose.transformPositionInverse(new Vector3d(100.0, 0.0, 0.0)));
    }

    @Test
    void inverseUndoesForward() {
        final Pose3d pose = pose();

        final Vector3d world = pose.transformPosition(new Vector3d(3.0, -7.0, 12.5));
        assertVec(3.0, -7.0, 12.5, pose.transformPositionInverse(world));

        final class_243 back = pose.transformPositionInverse(pose.transformPosition(new class_243(1.0, 2.0, 3.0)));
        assertVec(1.0, 2.0, 3.0, new Vector3d(back.field_1352, back.field_1351, back.field_1350));
        assertVec(0.2, -0.4, 0.9, pose.transformNormalInverse(pose.transformNormal(new Vector3d(0.2, -0.4, 0.9))));

        // A box moved to the world and back in place (dest == this) is the same box
        final Pose3d shift = new Pose3d();
        shift.position().set(5.0, 6.0, 7.0);
        shift.scale().set(2.0, 2.0, 2.0);
        final BoundingBox3d box = new BoundingBox3d(0.0, 0.0, 0.0, 1.0, 1.0, 1.0);
        box.transform(shift, box);
        // Scale 2 and then offset 5 take maxX from 1 to 7.
        assertEquals(7.0, box.maxX, EPS);
        // The one-argument form writes the result back into the box.
        box.transformInverse(shift);
        assertEquals(0.0, box.minX, EPS);
        assertEquals(1.0, box.maxZ, EPS);
    }

    @Test
    void vectorFormsChangeTheirArgument() {
        final Pose3d pose = pose();
        final Vector3d v = new Vector3d(1.0, 2.0, 3.0);

        // The Vector3d form returns its own argument, overwritten with the result; the class_243
        // form gives the same numbers as a new value.
        assertSame(v, pose.transformPosition(v));
        final class_243 world = pose.transformPosition(new class_243(1.0, 2.0, 3.0));
        assertVec(world.field_1352, world.field_1351, world.field_1350, v);
        assertSame(v, pose.transformPositionInverse(v));
        assertVec(1.0, 2.0, 3.0, v);
    }

    @Test
    void boxTransformBoundsRotatedBox() {
        final Pose3d pose = new Pose3d();
        pose.orientation().rotationY(Math.PI / 4);
        pose.position().set(10.0, 0.0, 0.0);

        // A 2x2x2 cube around the origin turned 45 degrees spans sqrt(8) across X and Z
        final BoundingBox3d box = new BoundingBox3d(-1.0, -1.0, -1.0, 1.0, 1.0, 1.0).transform(pose, new BoundingBox3d());
        final double r = Math.sqrt(2.0);
        // The cube's corners lie sqrt(2) from the y axis, so after the 45 degree turn they reach
        // plus or minus sqrt(2) around x 10; y is untouched and z has no offset.
        assertEquals(10.0 - r, box.minX, EPS);
        assertEquals(10.0 + r, box.maxX, EPS);
        assertEquals(-1.0, box.minY, EPS);
        assertEquals(r, box.maxZ, EPS);

        // Back into local space it bounds the original cube again (grown by the second rotation)
        final BoundingBox3d local = new BoundingBox3d(box).transformInverse(pose, new org.joml.Matrix4d(), new BoundingBox3d());
        // Turning a half-width of sqrt(2) back by 45 degrees bounds to sqrt(2) times sqrt(2),
        // which is 2, on each side.
        assertEquals(-2.0, local.minX, EPS);
        assertEquals(2.0, local.maxZ, EPS);
    }
}
