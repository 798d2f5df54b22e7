/*
 * Lists the chunks the client chunk cache holds now, reading the storage's atomic array through an
 * accessor and copying its non-null slots into a new list.
 */
package dev.ryanhcode.sable.mixin.loaded_chunk_debug;

import dev.ryanhcode.sable.mixinterface.loaded_chunk_debug.DebugChunkProviderAttachments;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.class_2818;
import net.minecraft.class_631;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_631.class)
public class ClientChunkCacheMixin implements DebugChunkProviderAttachments {

    @Shadow
    volatile class_631.class_3681 field_16246;

    /**
     * The chunks held in the client's chunk map now
     */
    @Override
    public Iterable<class_2818> sable$loadedChunks() {
        // The field is read once, so a call walks one storage array even if the field is swapped
        // meanwhile.
        final AtomicReferenceArray<class_2818> chunks = ((ClientChunkCacheStorageAccessor) (Object) this.field_16246).getChunks();
        final List<class_2818> loaded = new ArrayList<>();
        for (int i = 0; i < chunks.length(); i++) {
            final class_2818 chunk = chunks.get(i);
            // Empty slots are null and skipped.
            if (chunk != null) {
                loaded.add(chunk);
            }
        }
        return loaded;
    }
}
