/*
 * Makes class_3709 implement BlockWithSubLevelCollisionCallback, so it hands out
 * BellBlockCallback.INSTANCE as its sub-level collision callback.
 */
package dev.ryanhcode.sable.mixin.impact;

import dev.ryanhcode.sable.api.block.BlockWithSubLevelCollisionCallback;
import dev.ryanhcode.sable.api.physics.callback.BlockSubLevelCollisionCallback;
import dev.ryanhcode.sable.physics.callback.BellBlockCallback;

import net.minecraft.class_3709;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_3709.class)
public abstract class BellBlockMixin implements BlockWithSubLevelCollisionCallback {
    /**
     * Returns one shared instance, so every class_3709 block reaches the same callback object.
     */
    @Override
    public BlockSubLevelCollisionCallback sable$getCallback() {
        return BellBlockCallback.INSTANCE;
    }
}
