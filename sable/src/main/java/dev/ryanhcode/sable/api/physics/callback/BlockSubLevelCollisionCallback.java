package dev.ryanhcode.sable.api.physics.callback;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.joml.Vector3dc;

/**
 * A block's reaction to a sub-level hitting it
 */
public interface BlockSubLevelCollisionCallback {

    /**
     * Called by the physics backend when the sub-level's bounds first meet the block of its level
     *
     * @param impactVelocity the sub-level's world velocity at the impact, in blocks per second
     */
    void onCollision(ServerSubLevel subLevel, class_2338 pos, class_2680 state, Vector3dc impactVelocity);
}
