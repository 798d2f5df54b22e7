/*
 * Before the static method_56267 of class_4527 runs for a class_4517, removes each sub-level
 * intersecting that object's method_36062 box in the container of its method_22176 level.
 */
package dev.ryanhcode.sable.mixin.game_test;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.storage.SubLevelRemovalReason;

import net.minecraft.class_4517;
import net.minecraft.class_4527;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4527.class)
public class TestCommandMixin {

    /**
     * HEAD without cancellable leaves the Integer result to the original method. The hook only
     * clears sub-levels first, and does nothing when getContainer returns null.
     */
    @Inject(method = "method_56267", at = @At("HEAD"))
    private static void resetGameTestInfo(class_4517 gameTestInfo, CallbackInfoReturnable<Integer> cir) {
        final SubLevelContainer container = SubLevelContainer.getContainer(gameTestInfo.method_22176());

        if (container != null) {
            for (final SubLevel subLevel : container.queryIntersecting(new BoundingBox3d(gameTestInfo.method_36062()))) {
                container.removeSubLevel(subLevel, SubLevelRemovalReason.REMOVED);
            }
        }
    }
}
