package dev.ryanhcode.sable.sublevel.storage;

/**
 * Why a sub-level left its container
 */
public enum SubLevelRemovalReason {
    /**
     * Removed for good, by a command or a game test
     */
    REMOVED,
    /**
     * Written to storage and unloaded with the chunk that holds it
     */
    UNLOADED
}
