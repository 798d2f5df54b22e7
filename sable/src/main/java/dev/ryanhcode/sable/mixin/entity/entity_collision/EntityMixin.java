/*
 * Gives each class_1297 one TheFasterEntityCollisionContext, created when the entity is
 * constructed. It exposes that context through EntityExtension, which CollisionContextMixin reads.
 */
package dev.ryanhcode.sable.mixin.entity.entity_collision;

import dev.ryanhcode.sable.mixinhelpers.entity.entity_collision.TheFasterEntityCollisionContext;
import dev.ryanhcode.sable.mixinterface.entity.entity_collision.EntityExtension;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_1297.class)
public class EntityMixin implements EntityExtension {

    /**
     * The field is final and built once from this entity, so the same context lives with the
     * entity and is never replaced.
     */
    @Unique private final TheFasterEntityCollisionContext sable$collisionContext = new TheFasterEntityCollisionContext((class_1297) (Object) this);

    @Override
    public TheFasterEntityCollisionContext sable$getCollisionContext() {
        return this.sable$collisionContext;
    }
}
