package dev.ryanhcode.sable.api.block;

import dev.ryanhcode.sable.api.physics.callback.BlockSubLevelCollisionCallback;

/**
 * Mixed into blocks that react when a sub-level hits them
 */
public interface BlockWithSubLevelCollisionCallback {

    BlockSubLevelCollisionCallback sable$getCallback();
}
