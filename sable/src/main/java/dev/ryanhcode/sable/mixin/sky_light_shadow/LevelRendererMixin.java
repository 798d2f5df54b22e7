/*
 * Targets class_761 with an empty body, adding no members or injections.
 */
package dev.ryanhcode.sable.mixin.sky_light_shadow;

import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_761.class)
public class LevelRendererMixin {
}
