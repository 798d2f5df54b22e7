// Stand-in for the mod's sub-level section renderer data (a renderer, not rebuilt here): it compiles nothing, so no
// section of the plot counts as compiled.
package dev.ryanhcode.sable.sublevel.render;

import net.minecraft.class_4184;
import net.minecraft.class_6597;
import net.minecraft.class_6850;

public class SubLevelRenderData {
    public void compileSections(final class_6597 mode, final class_6850 regionBuilder, final class_4184 camera) {
    }

    /** Section coordinates in plot space. */
    public boolean isSectionCompiled(final int sectionX, final int sectionY, final int sectionZ) {
        return false;
    }
}
