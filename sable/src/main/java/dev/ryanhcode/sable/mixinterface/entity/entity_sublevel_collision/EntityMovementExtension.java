package dev.ryanhcode.sable.mixinterface.entity.entity_sublevel_collision;

import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.entity_collision.SubLevelEntityCollision;

import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.jetbrains.annotations.Nullable;

/**
 * Added to class_1297: the sub-level an entity moves with and the state of its last collision.
 */
public interface EntityMovementExtension {

    /**
     * The position the cached in-block state was read from, in plot space when it came from a sub-level
     */
    class_2338 sable$getInBlockStatePos();

    @Nullable SubLevel sable$getTrackingSubLevel();

    @Nullable UUID sable$getLastTrackingSubLevelID();

    void sable$setTrackingSubLevel(@Nullable SubLevel subLevel);

    void sable$setLastTrackingSubLevelID(UUID uuid);

    /**
     * The result of the last sub-level collision; null before the entity first moved
     */
    @Nullable SubLevelEntityCollision.CollisionInfo sable$getCollisionInfo();

    /**
     * Writes the position field directly
     */
    void sable$setPosField(class_243 position);
}
