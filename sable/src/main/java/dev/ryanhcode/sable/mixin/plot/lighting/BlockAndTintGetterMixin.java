/*
 * Light queries made through this getter use a plot's own light engine when the block sits in a
 * plot on a class_3218 level, and the default engine otherwise. Both overwritten methods run the
 * same lookup. They start from method_22336, and swap the engine only when the getter implements
 * SubLevelContainerHolder, its container's level is a class_3218, and getPlot finds a plot for the
 * block's chunk.
 */
package dev.ryanhcode.sable.mixin.plot.lighting;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.mixinterface.plot.SubLevelContainerHolder;
import dev.ryanhcode.sable.sublevel.plot.LevelPlot;

import net.minecraft.class_1920;
import net.minecraft.class_1923;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3568;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

/**
 * We need to override the light engine to be sub-level specific when it is inside a light task.
 */
@Mixin(class_1920.class)
public interface BlockAndTintGetterMixin {

    /**
     * Supplies the fallback engine, used whenever no plot applies.
     */
    @Shadow
    class_3568 method_22336();

    /**
     * @reason inject subzone-specific light engine
     */
    @Overwrite
    default int method_8314(class_1944 lightLayer, class_2338 blockPos) {
        class_3568 engine = this.method_22336();
        if (this instanceof SubLevelContainerHolder levelHolder) {
            final SubLevelContainer plotContainer = levelHolder.sable$getPlotContainer();
            // Containers whose level is not a class_3218 keep the default engine.
            if (plotContainer.getLevel() instanceof class_3218) {
                // The plot is chosen by the chunk that holds blockPos, so every block of that
                // chunk shares one plot engine.
                final class_1923 chunkPos = new class_1923(blockPos);
                final LevelPlot plot = plotContainer.getPlot(chunkPos);
                if (plot != null) {
                    engine = plot.getLightEngine();
                }
            }

        }
        return engine.method_15562(lightLayer).method_15543(blockPos);
    }

    /**
     * @reason inject subzone-specific light engine
     */
    @Overwrite
    default int method_22335(class_2338 blockPos, int amount) {
        class_3568 engine = this.method_22336();
        if (this instanceof SubLevelContainerHolder levelHolder) {
            final SubLevelContainer plotContainer = levelHolder.sable$getPlotContainer();
            if (plotContainer.getLevel() instanceof class_3218) {
                final class_1923 chunkPos = new class_1923(blockPos);
                final LevelPlot plot = plotContainer.getPlot(chunkPos);
                if (plot != null) {
                    engine = plot.getLightEngine();
                }
            }

        }
        // Same lookup as above; only the final query differs, passing amount through to
        // method_22363.
        return engine.method_22363(blockPos, amount);
    }
}
