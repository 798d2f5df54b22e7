/*
 * Makes class_2530 implement BlockWithSubLevelCollisionCallback, so it hands out
 * ExplosiveBlockCallback.INSTANCE as its sub-level collision callback.
 */
package dev.ryanhcode.sable.mixin.impact;

import dev.ryanhcode.sable.api.block.BlockWithSubLevelCollisionCallback;
import dev.ryanhcode.sable.api.physics.callback.BlockSubLevelCollisionCallback;
import dev.ryanhcode.sable.physics.callback.ExplosiveBlockCallback;

import net.minecraft.class_2530;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_2530.class)
public abstract class TntBlockMixin implements BlockWithSubLevelCollisionCallback {
    /**
     * Returns one shared instance, so every class_2530 block reaches the same callback object.
     */
    @Override
    public BlockSubLevelCollisionCallback sable$getCallback() {
        return ExplosiveBlockCallback.INSTANCE;
    }
}
