/*
 * Replaces method_40050 on class_761 outright so that the section-readiness check for a block
 * position splits two ways. Positions inside the client sub-level container's bounds are answered
 * from the owning sub-level's own render data. Every other position, including all of them when no
 * container is found, goes to Sodium's world renderer. Being an overwrite, the vanilla body never
 * runs here, unlike the injection in the vanilla mixin.
 */
package dev.ryanhcode.sable.mixin.sublevel_render.impl.sodium;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.sublevel.ClientSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;
import dev.ryanhcode.sable.sublevel.render.SubLevelRenderData;

import net.caffeinemc.mods.sodium.client.render.SodiumWorldRenderer;
import net.caffeinemc.mods.sodium.client.world.LevelRendererExtension;
import net.minecraft.class_2338;
import net.minecraft.class_4076;
import net.minecraft.class_638;
import net.minecraft.class_761;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = class_761.class, priority = 1002)
public class LevelRendererMixin {

    @Shadow
    @Nullable
    private class_638 field_4085;

    /**
     * Checks sections inside sub-level bounds against the sub-level's own render data,
     * and everything else against the Sodium renderer.
     */
    @Overwrite
    public boolean method_40050(class_2338 pos) {
        final ClientSubLevelContainer container = SubLevelContainer.getContainer(this.field_4085);

        if (container != null && container.inBounds(pos)) {
            final ClientSubLevel subLevel = (ClientSubLevel) Sable.HELPER.getContaining(this.field_4085, pos);
            // A position in the container's bounds that no sub-level owns counts as not ready, and
            // is never passed on to Sodium.
            if (subLevel == null) return false;

            final SubLevelRenderData renderData = subLevel.getRenderData();
            final class_4076 sectionPos = class_4076.method_18682(pos);
            return renderData.isSectionCompiled(sectionPos.method_18674(), sectionPos.method_18683(), sectionPos.method_18687());
        }

        final SodiumWorldRenderer sodiumRenderer = ((LevelRendererExtension) this).sodium$getWorldRenderer();
        // Arithmetic shift floors toward negative infinity, so block x = -17 gives section -2 and
        // x = 37 gives section 2.
        return sodiumRenderer.isSectionReady(pos.method_10263() >> 4, pos.method_10264() >> 4, pos.method_10260() >> 4);
    }

}
