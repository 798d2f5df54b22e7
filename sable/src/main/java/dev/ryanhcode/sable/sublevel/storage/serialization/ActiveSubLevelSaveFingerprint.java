/*
 * Captures a snapshot of a sub-level's saved state (position, UUID, written bounds and pose,
 * dependencies and full tag) so a later call can tell whether anything changed since. `from`
 * builds the snapshot once, and `matches` rebuilds the same values from fresh data and compares
 * them field by field. Both go through the same canonical helpers, so a different order of
 * dependencies alone is not seen as a change.
 */
package dev.ryanhcode.sable.sublevel.storage.serialization;

import dev.ryanhcode.sable.util.SableNBTUtils;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2520;
import net.minecraft.class_1923;

import org.jetbrains.annotations.NotNull;

public final class ActiveSubLevelSaveFingerprint {
    private final class_1923 chunkPos;
    private final UUID uuid;
    private final class_2487 bounds;
    private final class_2487 pose;
    /**
     * Held in sorted order, as produced by canonicalDependencies.
     */
    private final List<UUID> dependencies;
    private final class_2487 fullTag;

    private ActiveSubLevelSaveFingerprint(
            @NotNull final class_1923 chunkPos,
            @NotNull final UUID uuid,
            @NotNull final class_2487 bounds,
            @NotNull final class_2487 pose,
            @NotNull final List<UUID> dependencies,
            @NotNull final class_2487 fullTag
    ) {
        this.chunkPos = chunkPos;
        this.uuid = uuid;
        this.bounds = bounds;
        this.pose = pose;
        this.dependencies = dependencies;
        this.fullTag = fullTag;
    }

    public static ActiveSubLevelSaveFingerprint from(
            @NotNull final class_1923 chunkPos,
            @NotNull final SubLevelData data
    ) {
        return new ActiveSubLevelSaveFingerprint(
                Objects.requireNonNull(chunkPos),
                data.uuid(),
                SableNBTUtils.writeBoundingBox(data.bounds()),
                SableNBTUtils.writePose3d(data.pose()),
                canonicalDependencies(data.dependencies()),
                canonicalFullTag(data.fullTag())
        );
    }

    public boolean matches(
            @NotNull final class_1923 chunkPos,
            @NotNull final SubLevelData data
    ) {
        // Bounds and pose are compared in their written tag form rather than as raw values, so
        // both sides must be produced by the same writer calls as in `from`.
        return Objects.equals(this.chunkPos, chunkPos)
                && Objects.equals(this.uuid, data.uuid())
                && Objects.equals(this.bounds, SableNBTUtils.writeBoundingBox(data.bounds()))
                && Objects.equals(this.pose, SableNBTUtils.writePose3d(data.pose()))
                && Objects.equals(this.dependencies, canonicalDependencies(data.dependencies()))
                && Objects.equals(this.fullTag, canonicalFullTag(data.fullTag()));
    }

    /**
     * Sorting makes the result independent of input order: for example, [b, a] and [a, b] both
     * become [a, b] and compare equal.
     */
    private static List<UUID> canonicalDependencies(@NotNull final List<UUID> dependencies) {
        return dependencies.stream()
                .sorted()
                .toList();
    }

    private static class_2487 canonicalFullTag(@NotNull final class_2487 fullTag) {
        final class_2487 canonicalTag = fullTag.method_10553();

        // Without this key the tag is returned as is, with no other normalisation.
        if (canonicalTag.method_10545("loading_dependencies")) {
            final List<UUID> dependencies = canonicalTag.method_10554("loading_dependencies", class_2520.field_33261)
                    .stream()
                    .map(class_2512::method_25930)
                    .sorted()
                    .toList();
            final class_2499 dependencyTags = new class_2499();

            for (final UUID dependency : dependencies) {
                dependencyTags.add(class_2512.method_25929(dependency));
            }

            // Replaces the stored list with the sorted one, so two tags that differ only in
            // dependency order compare equal.
            canonicalTag.method_10566("loading_dependencies", dependencyTags);
        }

        return canonicalTag;
    }
}
