/*
 * Applies a mixin to the chunk section class that adds no members or injections.
 */
package dev.ryanhcode.sable.mixin.chunk_container_replacement;

import net.minecraft.class_2826;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_2826.class)
public class LevelChunkSectionMixin {
}
