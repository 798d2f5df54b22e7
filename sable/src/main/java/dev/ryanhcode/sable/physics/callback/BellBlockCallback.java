/*
 * Derives a side from the impact velocity, then calls the bell block's method_33600 with the
 * sub-level's level, the position and that side.
 */
package dev.ryanhcode.sable.physics.callback;

import dev.ryanhcode.sable.api.physics.callback.BlockSubLevelCollisionCallback;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3709;

import org.joml.Vector3dc;

/**
 * Rings a bell that a sub-level hits, on the side the sub-level comes from
 */
public class BellBlockCallback implements BlockSubLevelCollisionCallback {

    public static final BellBlockCallback INSTANCE = new BellBlockCallback();

    @Override
    public void onCollision(final ServerSubLevel subLevel, final class_2338 pos, final class_2680 state, final Vector3dc impactVelocity) {
        // Negating the velocity points back along the sub-level's path: a body moving toward +x
        // with velocity (3, 0, 0) gives (-3, 0, 0), the -x side.
        final class_2350 side = class_2350.method_10142(-impactVelocity.x(), -impactVelocity.y(), -impactVelocity.z());
        ((class_3709) state.method_26204()).method_33600(subLevel.getLevel(), pos, side);
    }
}
