package dev.ryanhcode.sable.mixinterface.entity.entity_sublevel_collision;

import dev.ryanhcode.sable.api.math.LevelReusedVectors;

/**
 * Added to class_1937: the level's scratch vectors for entity collision.
 */
public interface LevelExtension {

    LevelReusedVectors sable$getJOMLSink();
}
