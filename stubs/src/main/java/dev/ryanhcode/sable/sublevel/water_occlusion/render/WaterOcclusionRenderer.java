// Stand-in for the mod's water-occlusion renderer, which hides water inside sub-level hulls (a renderer, not rebuilt
// here): it draws nothing.
package dev.ryanhcode.sable.sublevel.water_occlusion.render;

import net.minecraft.class_5944;

import org.joml.Matrix4f;

public class WaterOcclusionRenderer {
    /** Once a frame. */
    public void update() {
    }

    public void preRenderTranslucent(final Matrix4f modelView, final Matrix4f projection) {
    }

    public void setupTranslucentShader(final class_5944 shader) {
    }
}
