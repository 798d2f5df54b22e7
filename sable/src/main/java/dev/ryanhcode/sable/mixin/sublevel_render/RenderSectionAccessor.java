/*
 * Generates a getter for the field_4457 block-entity set on class_846.class_851, so Sable code can
 * read a section's block entities.
 */
package dev.ryanhcode.sable.mixin.sublevel_render;

import java.util.Set;

import net.minecraft.class_2586;
import net.minecraft.class_846;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_846.class_851.class)
public interface RenderSectionAccessor {
    @Accessor("field_4457")
    Set<class_2586> getGlobalBlockEntities();
}
