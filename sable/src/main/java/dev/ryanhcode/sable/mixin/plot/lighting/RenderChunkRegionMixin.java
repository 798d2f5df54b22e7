/*
 * Lets a class_853 render region act as a SubLevelContainerHolder, so the light lookups in
 * BlockAndTintGetterMixin can reach the container of the level the region was built from.
 */
package dev.ryanhcode.sable.mixin.plot.lighting;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.mixinterface.plot.SubLevelContainerHolder;

import net.minecraft.class_1937;
import net.minecraft.class_853;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Allow access to the plot container from the render region
 */
@Mixin(class_853.class)
public class RenderChunkRegionMixin implements SubLevelContainerHolder {

    @Shadow @Final protected class_1937 field_4490;

    @Override
    public SubLevelContainer sable$getPlotContainer() {
        // Resolved on each call rather than stored.
        return SubLevelContainer.getContainer(this.field_4490);
    }
}
