/*
 * After the static method_22246 of class_4525 runs with a class_3341 box and a class_3218 level,
 * removes with reason REMOVED every sub-level that the level's container reports as intersecting
 * that box.
 */
package dev.ryanhcode.sable.mixin.game_test;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.storage.SubLevelRemovalReason;

import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_4525;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4525.class)
public class StructureUtilsMixin {
    /**
     * TAIL places the hook before the method's final return, so removal follows whatever the
     * method already did inside the box. A null container skips it.
     */
    @Inject(method = "method_22246", at = @At("TAIL"))
    private static void clearSpaceForStructure(final class_3341 box, final class_3218 level, final CallbackInfo ci) {
        final SubLevelContainer container = SubLevelContainer.getContainer(level);

        if (container != null) {
            for (final SubLevel subLevel : container.queryIntersecting(new BoundingBox3d(box))) {
                container.removeSubLevel(subLevel, SubLevelRemovalReason.REMOVED);
            }
        }
    }
}
