/*
 * Exposes class_3215's method_14131 through a Mixin invoker, returning the class_3193 for a given
 * long chunk position.
 */
package dev.ryanhcode.sable.mixin.level_accelerator;

import net.minecraft.class_3193;
import net.minecraft.class_3215;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_3215.class)
public interface ServerChunkCacheAccessor {
    @Invoker("method_14131")
    class_3193 invokeGetVisibleChunkIfPresent(final long chunkPos);
}
