// Stand-in for Veil's CullFrustum: wraps a vanilla frustum.
package foundry.veil.api.client.render;

import net.minecraft.class_4604;

public record CullFrustum(class_4604 frustum) {
}
