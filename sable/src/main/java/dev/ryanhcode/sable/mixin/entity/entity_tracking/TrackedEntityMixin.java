/*
 * Redirects the method_19538 position read inside method_18736. An entity that lies within a
 * sub-level is seen at its position transformed by that sub-level's logical pose. Any other entity
 * keeps its untransformed position.
 */
package dev.ryanhcode.sable.mixin.entity.entity_tracking;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1297;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * take sublevel transform into account when tracking entities
 */
@Mixin(targets = "net/minecraft/class_3898$class_3208")
public class TrackedEntityMixin {

    @Redirect(method = "method_18736", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_19538()Lnet/minecraft/class_243;"))
    private class_243 sable$trackSubLevelEntities(final class_1297 instance) {
        final class_243 pos = instance.method_19538();
        // getContaining is given the untransformed position, and a null result means the entity is
        // not inside any sub-level.
        final SubLevel subLevel = Sable.HELPER.getContaining(instance.method_37908(), pos);

        if (subLevel != null) {
            return subLevel.logicalPose().transformPosition(pos);
        }

        // method_19538 is called again here rather than returning pos.
        return instance.method_19538();
    }
}
