// Stand-in for blaze3d's RenderSystem: the current shader and matrices as plain static state.
package com.mojang.blaze3d.systems;

import net.minecraft.class_5944;
import org.joml.Matrix4f;

public final class RenderSystem {
    private static final Matrix4f MODEL_VIEW_MATRIX = new Matrix4f();
    private static final Matrix4f PROJECTION_MATRIX = new Matrix4f();
    private static class_5944 shader;

    private RenderSystem() {
    }

    public static class_5944 getShader() {
        return shader;
    }

    public static Matrix4f getModelViewMatrix() {
        return MODEL_VIEW_MATRIX;
    }

    public static Matrix4f getProjectionMatrix() {
        return PROJECTION_MATRIX;
    }
}
