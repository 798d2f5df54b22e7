/*
 * Adds a per-chunk timestamp in milliseconds to class_2818. sable$setUpdated sets it from
 * System.currentTimeMillis, and sable$getLastUpdate reads it back.
 */
package dev.ryanhcode.sable.mixin.loaded_chunk_debug;

import dev.ryanhcode.sable.mixinterface.loaded_chunk_debug.DebugLevelChunkExtension;

import net.minecraft.class_2818;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_2818.class)
public class LevelChunkMixin implements DebugLevelChunkExtension {
    /**
     * Stays zero until the first sable$setUpdated call on this chunk.
     */
    @Unique
    private long sable$lastUpdate;

    @Override
    public void sable$setUpdated() {
        this.sable$lastUpdate = System.currentTimeMillis();
    }

    @Override
    public long sable$getLastUpdate() {
        return this.sable$lastUpdate;
    }
}
