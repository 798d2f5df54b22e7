package dev.ryanhcode.sable.mixinterface.loaded_chunk_debug;

/**
 * Added to class_2818: when the chunk last had a block update.
 */
public interface DebugLevelChunkExtension {

    void sable$setUpdated();

    /**
     * The time of the last update, in milliseconds
     */
    long sable$getLastUpdate();
}
