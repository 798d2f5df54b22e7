package dev.ryanhcode.sable.mixinterface.entity.entity_sublevel_collision;

import org.joml.Vector3d;

/**
 * Added to class_1309: the motion per tick the entity takes from the sub-level it stands on, kept
 * after it leaves one.
 */
public interface LivingEntityMovementExtension {

    /**
     * The mutable inherited velocity, in blocks per tick
     */
    Vector3d sable$getInheritedVelocity();
}
