package dev.ryanhcode.sable.sublevel.storage.serialization;

import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.companion.math.Pose3dc;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_2487;

/**
 * What is written for one sub-level: its id, plot bounds, pose, the sub-levels it rests against,
 * and the full tag stored on disk (which holds all of these, its plot index and its plot blocks)
 */
public record SubLevelData(UUID uuid, BoundingBox3ic bounds, Pose3dc pose, List<UUID> dependencies, class_2487 fullTag) {
}
