/*
 * Widens the border checks of class_2784 so that positions in chunk columns accepted by the
 * level's SubLevelContainer.inBounds count as inside. Entities contained in a sub-level are never
 * reported as close to the border. The level comes from sable$setLevel, called by LevelMixin, and
 * while it is null every hook leaves the original result alone.
 */
package dev.ryanhcode.sable.mixin.world_border;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.mixinterface.world_border.WorldBorderExtension;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2784;
import net.minecraft.class_3532;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2784.class)
public class WorldBorderMixin implements WorldBorderExtension {

    @Unique
    private class_1937 sable$level;

    /**
     * A true original is kept; only false can become true. Chunk coordinates come from flooring
     * and then shifting by 4: x = -0.5 floors to -1 and gives chunk -1, while x = 37.2 floors to
     * 37 and gives chunk 2. The margin argument is not used here.
     */
    @ModifyReturnValue(method = "method_39458", at = @At("RETURN"))
    public boolean sable$isWithinBounds(final boolean original, final double x, final double z, final double margin) {
        // if considered out of bounds, still accept positions inside the sub-level container bounds
        if (!original && this.sable$level != null) {
            final SubLevelContainer container = SubLevelContainer.getContainer(this.sable$level);
            return container != null && container.inBounds(
                class_3532.method_15357(x) >> 4,
                class_3532.method_15357(z) >> 4
            );
        }

        return original;
    }

    @ModifyReturnValue(method = "method_39538", at = @At("RETURN"))
    private class_2338 sable$clampToBounds(final class_2338 original, final double x, final double y, final double z) {
        if (this.sable$level == null) {
            return original;
        }

        final SubLevelContainer container = SubLevelContainer.getContainer(this.sable$level);
        // Inside the container, the unclamped block position built from x, y and z is returned
        // instead of the original.
        if (container != null && container.inBounds(class_3532.method_15357(x) >> 4, class_3532.method_15357(z) >> 4)) {
            return class_2338.method_49637(x, y, z);
        }

        return original;
    }

    @Inject(method = "method_39459", at = @At("HEAD"), cancellable = true)
    public void sable$isInsideCloseToBorder(final class_1297 entity, final class_238 aabb, final CallbackInfoReturnable<Boolean> cir) {
        if (this.sable$level == null) {
            return;
        }

        final SubLevelContainer container = SubLevelContainer.getContainer(this.sable$level);
        // The value is forced only when a container exists and Sable.HELPER.getContaining finds
        // one for the entity. Otherwise the original method runs.
        if (container != null && Sable.HELPER.getContaining(entity) != null) {
            // if it's on a sub-level, don't do anything - this is allowed to be more than the inside close to border value
            cir.setReturnValue(false);
        }
    }

    @Override
    public void sable$setLevel(final class_1937 level) {
        this.sable$level = level;
    }
}
