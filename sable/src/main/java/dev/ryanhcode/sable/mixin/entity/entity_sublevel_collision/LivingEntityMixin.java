package dev.ryanhcode.sable.mixin.entity.entity_sublevel_collision;

import dev.ryanhcode.sable.mixinterface.entity.entity_sublevel_collision.LivingEntityMovementExtension;

import net.minecraft.class_1309;

import org.joml.Vector3d;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Holds the velocity a living entity takes from the sub-level it stands on; sub-level collision
 * keeps it up to date and adds it to the entity's moves.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin implements LivingEntityMovementExtension {

    @Unique
    private final Vector3d sable$inheritedVelocity = new Vector3d();

    @Override
    public Vector3d sable$getInheritedVelocity() {
        return this.sable$inheritedVelocity;
    }
}
