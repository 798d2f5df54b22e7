// Stand-in for the mod's sub-level render dispatcher (a renderer, not rebuilt here): one instance, drawing nothing.
// The sub-levels are passed as Iterable<ClientSubLevel>; this module cannot name that type.
package dev.ryanhcode.sable.sublevel.render.dispatcher;

import foundry.veil.api.client.render.CullFrustum;

import net.minecraft.class_1921;
import net.minecraft.class_4184;
import net.minecraft.class_5944;

import org.joml.Matrix4f;

public final class SubLevelRenderDispatcher {
    private static final SubLevelRenderDispatcher INSTANCE = new SubLevelRenderDispatcher();

    private SubLevelRenderDispatcher() {
    }

    public static SubLevelRenderDispatcher get() {
        return INSTANCE;
    }

    public void rebuild(final Iterable<?> subLevels) {
    }

    public void renderAfterSections(final Iterable<?> subLevels, final double camX, final double camY, final double camZ, final Matrix4f frustum, final Matrix4f projection, final float partialTick) {
    }

    public void preRenderChunks(final class_4184 camera) {
    }

    public void updateCulling(final Iterable<?> subLevels, final double camX, final double camY, final double camZ, final CullFrustum frustum, final boolean spectator) {
    }

    public void renderSectionLayer(final Iterable<?> subLevels, final class_1921 renderType, final class_5944 shader, final double camX, final double camY, final double camZ, final Matrix4f modelView, final Matrix4f projection, final float partialTick) {
    }
}
