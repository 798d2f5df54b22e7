/*
 * Remembers, per sub-level UUID, the fingerprint of its last recorded save, so unchanged
 * sub-levels can be skipped. Callers ask shouldSave, write when it returns true, then call
 * recordSaved. `forget` drops the entry, so the next check asks for a save again.
 */
package dev.ryanhcode.sable.sublevel.storage.serialization;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1923;

import org.jetbrains.annotations.NotNull;

public final class ActiveSubLevelSaveTracker {
    private final Map<UUID, ActiveSubLevelSaveFingerprint> savedFingerprints = new HashMap<>();

    public boolean isSaved(
            @NotNull final class_1923 chunkPos,
            @NotNull final SubLevelData data
    ) {
        final ActiveSubLevelSaveFingerprint fingerprint = this.savedFingerprints.get(data.uuid());
        // A UUID with no recorded fingerprint counts as unsaved.
        return fingerprint != null && fingerprint.matches(chunkPos, data);
    }

    public boolean shouldSave(
            @NotNull final class_1923 chunkPos,
            @NotNull final SubLevelData data
    ) {
        return !this.isSaved(chunkPos, data);
    }

    public void recordSaved(
            @NotNull final class_1923 chunkPos,
            @NotNull final SubLevelData data
    ) {
        // Replaces any earlier fingerprint for the same UUID.
        this.savedFingerprints.put(data.uuid(), ActiveSubLevelSaveFingerprint.from(chunkPos, data));
    }

    public void forget(@NotNull final UUID uuid) {
        this.savedFingerprints.remove(uuid);
    }
}
