/*
 * At the end of each method_5773 call on class_1688, calls method_5768 when three things hold: the
 * entity's type carries SableTags.DESTROY_WHEN_LEAVING_PLOT, the entity lies inside a sub-level,
 * and its box has left that sub-level's plot.
 */
package dev.ryanhcode.sable.mixin.entity.entity_sublevel_collision;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.index.SableTags;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1688;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_1688.class)
public abstract class AbstractMinecartMixin extends class_1297 {
    public AbstractMinecartMixin(final class_1299<?> entityType, final class_1937 level) {
        super(entityType, level);
    }

    @Inject(method = "method_5773", at = @At("TAIL"))
    private void sable$postTick(final CallbackInfo ci) {
        if (!this.method_5864().method_20210(SableTags.DESTROY_WHEN_LEAVING_PLOT)) {
            return;
        }

        final SubLevel containingSubLevel = Sable.HELPER.getContaining(this);
        if (containingSubLevel == null) {
            return;
        }

        // The plot box is grown with method_1014(0.5) before the intersection test, so an entity
        // just outside the plot edge is kept; EntityMixin makes the same check with a margin of 1.
        if (!this.method_5829().method_994(containingSubLevel.getPlot().getBoundingBox().toAABB().method_1014(0.5))) {
            this.method_5768();
        }
    }
}
