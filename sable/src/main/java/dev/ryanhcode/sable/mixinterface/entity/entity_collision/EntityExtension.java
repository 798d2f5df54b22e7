package dev.ryanhcode.sable.mixinterface.entity.entity_collision;

import dev.ryanhcode.sable.mixinhelpers.entity.entity_collision.TheFasterEntityCollisionContext;

/**
 * Added to class_1297: one cached collision context per entity.
 */
public interface EntityExtension {

    TheFasterEntityCollisionContext sable$getCollisionContext();
}
