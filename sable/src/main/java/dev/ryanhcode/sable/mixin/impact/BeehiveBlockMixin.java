/*
 * Makes class_4481 implement BlockWithSubLevelCollisionCallback, so it hands out
 * BeehiveBlockCallback.INSTANCE as its sub-level collision callback.
 */
package dev.ryanhcode.sable.mixin.impact;

import dev.ryanhcode.sable.api.block.BlockWithSubLevelCollisionCallback;
import dev.ryanhcode.sable.api.physics.callback.BlockSubLevelCollisionCallback;
import dev.ryanhcode.sable.physics.callback.BeehiveBlockCallback;

import net.minecraft.class_4481;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_4481.class)
public abstract class BeehiveBlockMixin implements BlockWithSubLevelCollisionCallback {

    /**
     * Returns one shared instance, so every class_4481 block reaches the same callback object.
     */
    @Override
    public BlockSubLevelCollisionCallback sable$getCallback() {
        return BeehiveBlockCallback.INSTANCE;
    }
}
