package dev.ryanhcode.sable;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.mixinterface.entity.entity_sublevel_collision.EntityMovementExtension;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.plot.LevelPlot;
import dev.ryanhcode.sable.util.SableDistUtil;

import java.util.Collections;

import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2374;
import net.minecraft.class_243;
import net.minecraft.class_3532;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;
import org.joml.Vector3dc;

/**
 * Answers the sub-level queries of the game's code from the levels' containers: a position in a
 * plot belongs to that plot's sub-level, and the sub-level's logical pose takes it to the world.
 */
public class ActiveSableCompanion {

    /**
     * The sub-level whose plot holds the block
     */
    public @Nullable SubLevel getContaining(final class_1937 level, final class_2338 pos) {
        return this.getContainingChunk(level, pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    public @Nullable SubLevel getContaining(final class_1937 level, final class_2374 pos) {
        return this.getContaining(level, pos.method_10216(), pos.method_10215());
    }

    public @Nullable SubLevel getContaining(final class_1937 level, final Vector3dc pos) {
        return this.getContaining(level, pos.x(), pos.z());
    }

    /**
     * The sub-level whose plot holds the column
     */
    public @Nullable SubLevel getContaining(final class_1937 level, final double x, final double z) {
        return this.getContainingChunk(level, class_3532.method_15357(x) >> 4, class_3532.method_15357(z) >> 4);
    }

    public @Nullable SubLevel getContaining(final class_1297 entity) {
        return this.getContaining(entity.method_37908(), entity.method_19538());
    }

    /**
     * The client sub-level whose plot holds the block, in the client's level
     */
    public @Nullable ClientSubLevel getContainingClient(final class_2338 pos) {
        return (ClientSubLevel) this.getContaining(SableDistUtil.getClientLevel(), pos);
    }

    private @Nullable SubLevel getContainingChunk(final class_1937 level, final int chunkX, final int chunkZ) {
        final SubLevelContainer container = SubLevelContainer.getContainer(level);
        if (container == null || !container.inBounds(chunkX, chunkZ)) {
            return null;
        }
        final LevelPlot plot = container.getPlot(new class_1923(chunkX, chunkZ));
        return plot == null ? null : plot.getSubLevel();
    }

    /**
     * The sub-level the entity stands on or moves with
     */
    public @Nullable SubLevel getTrackingSubLevel(final class_1297 entity) {
        if (entity instanceof final EntityMovementExtension extension) {
            final SubLevel subLevel = extension.sable$getTrackingSubLevel();
            return subLevel == null || subLevel.isRemoved() ? null : subLevel;
        }
        return null;
    }

    /**
     * The sub-level of the entity's vehicle: the one holding it, else the one it moves with
     */
    public @Nullable SubLevel getVehicleSubLevel(final class_1297 entity) {
        final class_1297 vehicle = entity.method_5854();
        if (vehicle == null) {
            return null;
        }
        final SubLevel containing = this.getContaining(vehicle);
        return containing != null ? containing : this.getTrackingSubLevel(vehicle);
    }

    /**
     * The sub-levels whose world bounds meet the box
     */
    public Iterable<SubLevel> getAllIntersecting(final class_1937 level, final BoundingBox3d box) {
        final SubLevelContainer container = SubLevelContainer.getContainer(level);
        return container == null ? Collections.emptyList() : container.queryIntersecting(box);
    }

    /**
     * The squared distance of two points, each first taken out of its plot
     */
    public double distanceSquaredWithSubLevels(@Nullable final class_1937 level, final class_243 a, final class_243 b) {
        return this.projectOutOfSubLevel(level, a).method_1025(this.projectOutOfSubLevel(level, b));
    }

    public double distanceSquaredWithSubLevels(@Nullable final class_1937 level, final class_2374 a, final double x, final double y, final double z) {
        return this.distanceSquaredWithSubLevels(level, new class_243(a.method_10216(), a.method_10214(), a.method_10215()), new class_243(x, y, z));
    }

    public double distanceSquaredWithSubLevels(@Nullable final class_1937 level, final Vector3dc a, final Vector3dc b) {
        return this.projectOutOfSubLevel(level, new Vector3d(a)).distanceSquared(this.projectOutOfSubLevel(level, new Vector3d(b)));
    }

    /**
     * A plot position taken to the world by its sub-level's logical pose; unchanged outside plots
     */
    public class_243 projectOutOfSubLevel(@Nullable final class_1937 level, final class_243 pos) {
        final SubLevel subLevel = level == null ? null : this.getContaining(level, pos);
        return subLevel == null ? pos : subLevel.logicalPose().transformPosition(pos);
    }

    /**
     * The same, changing the given vector
     */
    public Vector3d projectOutOfSubLevel(@Nullable final class_1937 level, final Vector3d pos) {
        final SubLevel subLevel = level == null ? null : this.getContaining(level, pos);
        return subLevel == null ? pos : subLevel.logicalPose().transformPosition(pos);
    }

    /**
     * The entity's eye position between its last two positions; inside a plot it follows the
     * sub-level, by its render pose on the client
     */
    public class_243 getEyePositionInterpolated(final class_1297 entity, final float partialTick) {
        final class_243 eye = entity.method_5836(partialTick);
        final SubLevel subLevel = this.getContaining(entity.method_37908(), eye);
        if (subLevel == null) {
            return eye;
        }
        if (subLevel instanceof final ClientSubLevel clientSubLevel) {
            return clientSubLevel.renderPose(partialTick).transformPosition(eye);
        }
        return subLevel.logicalPose().transformPosition(eye);
    }
}
