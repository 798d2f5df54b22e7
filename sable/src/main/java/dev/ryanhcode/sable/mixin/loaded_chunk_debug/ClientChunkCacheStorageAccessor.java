/*
 * Gives read access to the AtomicReferenceArray of class_2818 stored in field_16251 of the nested
 * class_631.class_3681.
 */
package dev.ryanhcode.sable.mixin.loaded_chunk_debug;

import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_2818;
import net.minecraft.class_631;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_631.class_3681.class)
public interface ClientChunkCacheStorageAccessor {
    /**
     * A Mixin accessor returns the field's own array reference, not a copy.
     */
    @Accessor("field_16251")
    AtomicReferenceArray<class_2818> getChunks();
}
