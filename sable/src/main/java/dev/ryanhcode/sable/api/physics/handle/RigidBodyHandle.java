package dev.ryanhcode.sable.api.physics.handle;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.util.function.Function;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3dc;

/**
 * The rigid body that the physics backend moves a server sub-level with
 */
public abstract class RigidBodyHandle {

    private static @Nullable Function<ServerSubLevel, RigidBodyHandle> backend;

    /**
     * Hands the physics backend to the core: it gives the handle of a sub-level
     */
    public static void setBackend(final Function<ServerSubLevel, RigidBodyHandle> backend) {
        RigidBodyHandle.backend = backend;
    }

    public static RigidBodyHandle of(final ServerSubLevel subLevel) {
        if (backend == null) {
            throw new IllegalStateException("No physics backend has been initialized");
        }
        return backend.apply(subLevel);
    }

    /**
     * Changes the body's velocity and spin by an impulse
     *
     * @param point   where the impulse acts, in plot coordinates
     * @param impulse the impulse, in the sub-level's local axes
     */
    public abstract RigidBodyHandle applyImpulseAtPoint(Vector3dc point, Vector3dc impulse);
}
