/*
 * Inside method_12010, the chunk's light engine lookup is redirected. Chunks that belong to a plot
 * on a class_3218 level use that plot's engine instead of the chunk source's method_12130 result.
 */
package dev.ryanhcode.sable.mixin.plot.lighting;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.sublevel.plot.LevelPlot;

import net.minecraft.class_1937;
import net.minecraft.class_2802;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3568;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Global light engine -> Sub-level synchronized light engine for updating light in the chunk.
 */
@Mixin(class_2818.class)
public class LevelChunkMixin {

    /**
     * The chunk's owning level; its container and its type decide whether a plot engine can be
     * used.
     */
    @Shadow @Final private class_1937 field_12858;

    @Redirect(
            method = "method_12010",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_2802;method_12130()Lnet/minecraft/class_3568;"
            )
    )
    public class_3568 sable$getLightEngine(final class_2802 instance) {
        final SubLevelContainer container = SubLevelContainer.getContainer(this.field_12858);

        // A missing container, or a level of another type, falls straight through to the chunk
        // source's engine.
        if (container != null && this.field_12858 instanceof class_3218) {
            final class_2818 chunk = (class_2818) (Object) this;
            // The lookup is by this chunk's own position, method_12004.
            final LevelPlot plot = container.getPlot(chunk.method_12004());

            if (plot != null) {
                return plot.getLightEngine();
            }
        }

        return instance.method_12130();
    }

}
