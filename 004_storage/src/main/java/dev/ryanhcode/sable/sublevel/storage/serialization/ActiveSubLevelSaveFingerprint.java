package dev.ryanhcode.sable.sublevel.storage.serialization;

import dev.ryanhcode.sable.util.SableNBTUtils;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.ChunkPos;

import org.jetbrains.annotations.NotNull;

/**
 * Snapshot of what was last written for one sub-level, compared field by field so an unchanged
 * sub-level can skip saving.
 */
public final class ActiveSubLevelSaveFingerprint {
    private final ChunkPos chunkPos;
    private final UUID uuid;
    private final CompoundTag bounds;
    private final CompoundTag pose;
    private final List<UUID> dependencies;
    private final CompoundTag fullTag;

    private ActiveSubLevelSaveFingerprint(
            @NotNull final ChunkPos chunkPos,
            @NotNull final UUID uuid,
            @NotNull final CompoundTag bounds,
            @NotNull final CompoundTag pose,
            @NotNull final List<UUID> dependencies,
            @NotNull final CompoundTag fullTag
    ) {
        this.chunkPos = chunkPos;
        this.uuid = uuid;
        this.bounds = bounds;
        this.pose = pose;
        this.dependencies = dependencies;
        this.fullTag = fullTag;
    }

    public static ActiveSubLevelSaveFingerprint from(
            @NotNull final ChunkPos chunkPos,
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
            @NotNull final ChunkPos chunkPos,
            @NotNull final SubLevelData data
    ) {
        // Canonical forms are rebuilt on every call, so a check costs about as much as building a
        // fingerprint.
        return Objects.equals(this.chunkPos, chunkPos)
                && Objects.equals(this.uuid, data.uuid())
                && Objects.equals(this.bounds, SableNBTUtils.writeBoundingBox(data.bounds()))
                && Objects.equals(this.pose, SableNBTUtils.writePose3d(data.pose()))
                && Objects.equals(this.dependencies, canonicalDependencies(data.dependencies()))
                && Objects.equals(this.fullTag, canonicalFullTag(data.fullTag()));
    }

    /**
     * Sorting makes order irrelevant: dependencies [b, a] and [a, b] compare equal.
     */
    private static List<UUID> canonicalDependencies(@NotNull final List<UUID> dependencies) {
        return dependencies.stream()
                .sorted()
                .toList();
    }

    /**
     * Works on a copy so the caller's tag is never reordered.
     */
    private static CompoundTag canonicalFullTag(@NotNull final CompoundTag fullTag) {
        final CompoundTag canonicalTag = fullTag.copy();

        // Only this list is sorted; every other key in the tag must match exactly.
        if (canonicalTag.contains("loading_dependencies")) {
            // UUIDs are stored here as int array tags, so they are decoded, sorted and written
            // back in the same form.
            final List<UUID> dependencies = canonicalTag.getList("loading_dependencies", Tag.TAG_INT_ARRAY)
                    .stream()
                    .map(NbtUtils::loadUUID)
                    .sorted()
                    .toList();
            final ListTag dependencyTags = new ListTag();

            for (final UUID dependency : dependencies) {
                dependencyTags.add(NbtUtils.createUUID(dependency));
            }

            canonicalTag.put("loading_dependencies", dependencyTags);
        }

        return canonicalTag;
    }
}
