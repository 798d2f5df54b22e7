/*
 * Calls method_23893 on the struck block with the sub-level's level and the struck position;
 * INSTANCE is the one shared instance.
 */
package dev.ryanhcode.sable.physics.callback;

import dev.ryanhcode.sable.api.physics.callback.BlockSubLevelCollisionCallback;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4481;

import org.joml.Vector3dc;

/**
 * Angers the bees around a beehive that a sub-level hits, as breaking it would
 */
public class BeehiveBlockCallback implements BlockSubLevelCollisionCallback {

    public static final BeehiveBlockCallback INSTANCE = new BeehiveBlockCallback();

    /**
     * The cast requires the struck block to be a class_4481, and any other block throws
     * ClassCastException.
     */
    @Override
    public void onCollision(final ServerSubLevel subLevel, final class_2338 pos, final class_2680 state, final Vector3dc impactVelocity) {
        ((class_4481) state.method_26204()).method_23893(subLevel.getLevel(), pos);
    }
}
