/*
 * Wraps another entity getter so that area queries also find entities across sub-levels. Lookups
 * by id, by UUID, of all entities and by type alone pass straight to the delegate. Each area query
 * runs in up to three stages against the delegate. First it queries the box as given. Then, if a
 * sub-level contains the box's method_1005 point, it queries the box mapped through that
 * sub-level's logical pose. Finally it queries the box mapped back into the local space of every
 * other intersecting sub-level. The getIgnoringSubLevels methods skip all of this.
 */
package dev.ryanhcode.sable.util;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_5568;
import net.minecraft.class_5575;
import net.minecraft.class_5577;
import net.minecraft.class_7927;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4d;

public class SubLevelInclusiveLevelEntityGetter<T extends class_5568> implements class_5577<T> {

    /**
     * Both area queries stop before any delegate call when method_995 of the box exceeds this.
     * Such a query logs an error with a stack trace and returns nothing.
     */
    public static final int MAX_GET_SIDE_LENGTH = 100_000;

    private final class_1937 level;
    private final class_5577<T> delegate;

    public SubLevelInclusiveLevelEntityGetter(final class_1937 level, final class_5577<T> delegate) {
        this.level = level;
        this.delegate = delegate;
    }

    private static void logError(final class_238 aabb) {
        Sable.LOGGER.error("Aborting entity get for abnormally large AABB: {}", aabb, new Throwable("Stack Trace"));
    }

    @Override
    public @Nullable T method_31804(final int id) {
        return this.delegate.method_31804(id);
    }

    @Override
    public @Nullable T method_31808(final UUID uuid) {
        return this.delegate.method_31808(uuid);
    }

    @Override
    public @NotNull Iterable<T> method_31803() {
        return this.delegate.method_31803();
    }

    @Override
    public <U extends T> void method_31806(final class_5575<T, U> entityTypeTest, final class_7927<U> abortableIterationConsumer) {
        this.delegate.method_31806(entityTypeTest, abortableIterationConsumer);
    }

    @Override
    public void method_31807(class_238 aabb, final Consumer<T> consumer) {
        if (aabb.method_995() > MAX_GET_SIDE_LENGTH) {
            logError(aabb);
            return;
        }

        // The sub-level is looked up before any transform, so it reflects the caller's original
        // box.
        final SubLevel subLevel = Sable.HELPER.getContaining(this.level, aabb.method_1005());
        this.delegate.method_31807(aabb, consumer);

        final BoundingBox3d bb = new BoundingBox3d(aabb);
        final Matrix4d bakedMatrix = new Matrix4d();

        // bb.transform writes into bb itself. From here on, bb and aabb both hold the pose-mapped
        // box, and the loop below searches and transforms from that box instead of the original
        // one.
        if (subLevel != null) {
            // TODO/PROBLEM: supply consumer with both entities colliding with plot and equivalent in-world entities?
            aabb = bb.transform(subLevel.logicalPose(), bb).toMojang();
            this.delegate.method_31807(aabb, consumer);
        }

        // The search gets its own copy because the loop body overwrites bb on every pass. The
        // containing sub-level is skipped since it was already queried above.
        for (final SubLevel otherSubLevel : Sable.HELPER.getAllIntersecting(this.level, new BoundingBox3d(bb))) {
            if (otherSubLevel == subLevel) continue;

            // bb.set(aabb) restores the box before each inverse transform, so one sub-level's
            // result does not feed into the next. bakedMatrix is a scratch matrix reused across
            // passes.
            final class_238 localBounds = bb.set(aabb).transformInverse(otherSubLevel.logicalPose(), bakedMatrix, bb).toMojang();
            this.delegate.method_31807(localBounds, consumer);
        }
    }

    @Override
    public <U extends T> void method_31805(@NotNull final class_5575<T, U> entityTypeTest, class_238 aabb, final class_7927<U> abortableIterationConsumer) {
        if (aabb.method_995() > MAX_GET_SIDE_LENGTH) {
            logError(aabb);
            return;
        }

        // This follows the same steps as the consumer variant above, using the inverse-transform
        // overload that takes no scratch matrix.
        final SubLevel subLevel = Sable.HELPER.getContaining(this.level, aabb.method_1005());
        this.delegate.method_31805(entityTypeTest, aabb, abortableIterationConsumer);

        final BoundingBox3d bb = new BoundingBox3d(aabb);

        if (subLevel != null) {
            aabb = bb.transform(subLevel.logicalPose(), bb).toMojang();
            this.delegate.method_31805(entityTypeTest, aabb, abortableIterationConsumer);
        }

        for (final SubLevel otherSubLevel : Sable.HELPER.getAllIntersecting(this.level, new BoundingBox3d(bb))) {
            if (otherSubLevel == subLevel) continue;

            final class_238 localBounds = bb.set(aabb).transformInverse(otherSubLevel.logicalPose(), bb).toMojang();
            this.delegate.method_31805(entityTypeTest, localBounds, abortableIterationConsumer);
        }
    }

    /**
     * This skips the size check and every sub-level query, so it is a plain delegate query.
     */
    public void getIgnoringSubLevels(final class_238 aabb, final Consumer<T> consumer) {
        this.delegate.method_31807(aabb, consumer);
    }

    public <U extends T> void getIgnoringSubLevels(final class_5575<T, U> entityTypeTest, final class_238 aabb, final class_7927<U> abortableIterationConsumer) {
        this.delegate.method_31805(entityTypeTest, aabb, abortableIterationConsumer);
    }
}
