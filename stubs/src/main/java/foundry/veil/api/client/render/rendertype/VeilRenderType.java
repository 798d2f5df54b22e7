// Stand-in for Veil's VeilRenderType: only its wrapper and layered render type views.
package foundry.veil.api.client.render.rendertype;

import net.minecraft.class_1921;

import java.util.List;

public final class VeilRenderType {
    private VeilRenderType() {
    }

    public interface RenderTypeWrapper {
        class_1921 get();
    }

    public interface LayeredRenderType {
        List<class_1921> getLayers();
    }
}
