/*
 * Calls class_2530.method_10738 on the struck position, then removes the block there from the
 * sub-level's level.
 */
package dev.ryanhcode.sable.physics.callback;

import dev.ryanhcode.sable.api.physics.callback.BlockSubLevelCollisionCallback;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import net.minecraft.class_2338;
import net.minecraft.class_2530;
import net.minecraft.class_2680;

import org.joml.Vector3dc;

/**
 * Primes TNT that a sub-level hits, as a burning arrow would
 */
public class ExplosiveBlockCallback implements BlockSubLevelCollisionCallback {

    public static final ExplosiveBlockCallback INSTANCE = new ExplosiveBlockCallback();

    @Override
    public void onCollision(final ServerSubLevel subLevel, final class_2338 pos, final class_2680 state, final Vector3dc impactVelocity) {
        // This call comes first, while the block is still in place at the position.
        class_2530.method_10738(subLevel.getLevel(), pos);
        // Once the block is removed, later ticks find no block here to strike again; false is
        // passed as the second argument.
        subLevel.getLevel().method_8650(pos, false);
    }
}
