// Stand-in for the mod's renderer of entity shadows on sub-level blocks (a renderer, not rebuilt here): it draws
// nothing.
package dev.ryanhcode.sable.mixinhelpers.entity.entity_rendering.shadows;

import net.minecraft.class_1297;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

public final class SubLevelEntityShadowRenderer {
    private SubLevelEntityShadowRenderer() {
    }

    public static void renderEntityShadowOnSubLevels(final class_1297 entity, final float opacity, final float partialTick, final float radius, final class_4588 consumer, final class_4587.class_4665 entry) {
    }
}
