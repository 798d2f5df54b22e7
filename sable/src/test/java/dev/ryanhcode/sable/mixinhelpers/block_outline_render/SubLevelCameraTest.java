/*
 * Checks that SubLevelCamera reports the wrapped camera's position in the plot's frame while a
 * pose is set. Once the pose is cleared, it must report the camera's own position and return that
 * camera for rendering.
 */
package dev.ryanhcode.sable.mixinhelpers.block_outline_render;

import dev.ryanhcode.sable.companion.math.Pose3d;

import net.minecraft.class_243;
import net.minecraft.class_4184;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class SubLevelCameraTest {

    @Test
    void thePositionIsInTheSubLevelsFrameWhileAPoseIsSet() {
        final class_4184 camera = new class_4184();
        camera.method_19327(12.0, 70.0, 3.0);
        final SubLevelCamera subLevelCamera = new SubLevelCamera();
        subLevelCamera.setCamera(camera);

        // Plot block (100, 64, 100) stands at (10, 64, 0), the sub-level turned a quarter about y
        final Pose3d pose = new Pose3d();
        pose.position().set(10.0, 64.0, 0.0);
        pose.rotationPoint().set(100.0, 64.0, 100.0);
        pose.orientation().rotationY(Math.PI / 2);
        subLevelCamera.setPose(pose);

        // World offset (2, 6, 3) from the sub-level is plot offset (-3, 6, 2)
        final class_243 local = subLevelCamera.method_19326();
        // Adding the rotation point (100, 64, 100) to (-3, 6, 2) gives (97, 70, 102).
        assertEquals(97.0, local.field_1352, 1.0E-9);
        assertEquals(70.0, local.field_1351, 1.0E-9);
        assertEquals(102.0, local.field_1350, 1.0E-9);

        // After clear, no pose is applied.
        subLevelCamera.clear();
        assertEquals(camera.method_19326(), subLevelCamera.method_19326());
        assertSame(camera, subLevelCamera.getRenderCamera());
    }
}
