/*
 * Removes sub-levels that overlap a box just before method_36064 of class_4517 calls method_8390
 * with that box. The box is read from method_36064's own class_238 local, wrapped in a
 * BoundingBox3d, and matched against the container of the class_3218 returned by method_22176.
 */
package dev.ryanhcode.sable.mixin.game_test;

import com.llamalad7.mixinextras.sugar.Local;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.storage.SubLevelRemovalReason;

import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_4517;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Destroy all sub-levels intersecting the GameTest bounds alongside its entities
 */
@Mixin(class_4517.class)
public abstract class GameTestInfoMixin {
    /**
     * Bound by Mixin to the target's own method_22176, so the injected code can reach the
     * class_3218 whose sub-level container is searched.
     */
    @Shadow
    public abstract class_3218 method_22176();

    @Inject(method = "method_36064", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3218;method_8390(Ljava/lang/Class;Lnet/minecraft/class_238;Ljava/util/function/Predicate;)Ljava/util/List;"))
    public void removeSublevels(final CallbackInfo ci, @Local final class_238 aabb) {
        final SubLevelContainer container = SubLevelContainer.getContainer(this.method_22176());

        // A level with no container has no sub-levels to clear, so the box is ignored.
        if (container != null) {
            for (final SubLevel subLevel : container.queryIntersecting(new BoundingBox3d(aabb))) {
                container.removeSubLevel(subLevel, SubLevelRemovalReason.REMOVED);
            }
        }
    }
}
