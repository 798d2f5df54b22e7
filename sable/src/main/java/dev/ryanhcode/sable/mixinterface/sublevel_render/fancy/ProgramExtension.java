package dev.ryanhcode.sable.mixinterface.sublevel_render.fancy;

/**
 * Added to class_281: the GLSL source of a shader stage.
 */
public interface ProgramExtension {

    String sable$getSource();
}
