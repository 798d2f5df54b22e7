/*
 * Replaces static method_16195 on class_3726. A non-null entity returns the context it holds
 * through EntityExtension, and a null entity falls back to method_16194.
 */
package dev.ryanhcode.sable.mixin.entity.entity_collision;

import dev.ryanhcode.sable.mixinterface.entity.entity_collision.EntityExtension;

import net.minecraft.class_1297;
import net.minecraft.class_3726;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_3726.class)
public interface CollisionContextMixin {

    /**
     * Shadow stub that binds to the target's own method_16194; this null body is never the one
     * that runs.
     */
    @Shadow
    static class_3726 method_16194() {
        return null;
    }

    /**
     * @reason Delegate collision context creation to the entity, which can cache it
     */
    @Overwrite
    static class_3726 method_16195(final class_1297 entity) {
        // EntityMixin gives each entity one final context, so repeated calls for the same entity
        // return the same object.
        return entity != null ? ((EntityExtension) entity).sable$getCollisionContext() : method_16194();
    }
}
