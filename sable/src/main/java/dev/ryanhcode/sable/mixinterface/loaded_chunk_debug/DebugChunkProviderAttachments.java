package dev.ryanhcode.sable.mixinterface.loaded_chunk_debug;

import net.minecraft.class_2818;

/**
 * Added to class_631: the client's loaded chunks.
 */
public interface DebugChunkProviderAttachments {

    Iterable<class_2818> sable$loadedChunks();
}
