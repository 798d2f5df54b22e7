// Stand-in for Veil's VeilRenderBridge: wraps vanilla render objects in Veil's types.
package foundry.veil.api.client.render;

import net.minecraft.class_4604;

public final class VeilRenderBridge {
    private VeilRenderBridge() {
    }

    public static CullFrustum create(final class_4604 frustum) {
        return new CullFrustum(frustum);
    }
}
