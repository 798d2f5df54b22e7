/*
 * Gives each class_1937 one LevelReusedVectors, created with the level and returned from
 * sable$getJOMLSink. EntityMixin passes it to SubLevelEntityCollision.collide, so all entities in
 * a level share it.
 */
package dev.ryanhcode.sable.mixin.entity.entity_sublevel_collision;

import dev.ryanhcode.sable.api.math.LevelReusedVectors;
import dev.ryanhcode.sable.mixinterface.entity.entity_sublevel_collision.LevelExtension;

import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_1937.class)
public class LevelMixin implements LevelExtension {
    @Unique
    private final LevelReusedVectors sable$reusedVectors = new LevelReusedVectors();

    @Override
    public LevelReusedVectors sable$getJOMLSink() {
        return this.sable$reusedVectors;
    }
}
