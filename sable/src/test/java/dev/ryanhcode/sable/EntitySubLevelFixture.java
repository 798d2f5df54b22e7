package dev.ryanhcode.sable;

import dev.ryanhcode.sable.api.sublevel.ServerSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.companion.math.Pose3dc;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Stone sub-levels on a fresh stand-in server, for the entity tests.
 */
public final class EntitySubLevelFixture {

    private EntitySubLevelFixture() {
    }

    public static class_3218 newLevel(final Path run) {
        return new MinecraftServer(run, List.of()).method_30002();
    }

    /**
     * A sub-level with stone at the given offsets from its plot's centre block, whose centre block's
     * lower corner stands at the world point, turned about y by the yaw
     */
    public static ServerSubLevel subLevel(final class_3218 level, final double x, final double y, final double z, final double yaw, final List<int[]> blocks) {
        final ServerSubLevelContainer container = SubLevelContainer.getContainer(level);
        final ServerSubLevel subLevel = container.allocateSubLevel(new Pose3d());
        final class_2338 center = subLevel.getPlot().getCenterBlock();
        for (final int[] offset : blocks) {
            final class_2338 pos = center.method_10069(offset[0], offset[1], offset[2]);
            level.method_8501(pos, class_2246.field_10340.method_9564());
            subLevel.getPlot().expandBounds(pos);
        }
        final Pose3d pose = subLevel.logicalPose();
        pose.rotationPoint().set(center.method_10263(), center.method_10264(), center.method_10260());
        pose.position().set(x, y, z);
        pose.orientation().rotationY(yaw);
        subLevel.updateLastPose();
        return subLevel;
    }

    /**
     * The offsets of a box of blocks, inclusive; only its faces when hollow
     */
    public static List<int[]> cuboid(final int minX, final int minY, final int minZ, final int maxX, final int maxY, final int maxZ, final boolean hollow) {
        final List<int[]> offsets = new ArrayList<>();
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    final boolean face = x == minX || x == maxX || y == minY || y == maxY || z == minZ || z == maxZ;
                    if (face || !hollow) {
                        offsets.add(new int[] {x, y, z});
                    }
                }
            }
        }
        return offsets;
    }

    /** Asserts that two poses have the same position, orientation, scale and rotation point. */
    public static void assertPose(final Pose3dc expected, final Pose3dc actual) {
        assertEquals(List.of(expected.position(), expected.orientation(), expected.scale(), expected.rotationPoint()),
                List.of(actual.position(), actual.orientation(), actual.scale(), actual.rotationPoint()));
    }
}
