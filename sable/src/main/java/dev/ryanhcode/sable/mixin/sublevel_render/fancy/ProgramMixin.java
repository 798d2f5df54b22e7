/*
 * Adds a way to read back the GLSL source of the OpenGL shader whose id is held in field_1523, by
 * asking the driver with glGetShaderSource.
 */
package dev.ryanhcode.sable.mixin.sublevel_render.fancy;

import dev.ryanhcode.sable.mixinterface.sublevel_render.fancy.ProgramExtension;

import net.minecraft.class_281;

import org.lwjgl.opengl.GL20C;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_281.class)
public class ProgramMixin implements ProgramExtension {
    @Shadow
    private int field_1523;

    @Override
    public String sable$getSource() {
        // This is a live GL query, so it needs the GL context current on the calling thread.
        return GL20C.glGetShaderSource(this.field_1523);
    }
}
