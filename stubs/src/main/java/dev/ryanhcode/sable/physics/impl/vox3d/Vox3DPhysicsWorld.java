// Stand-in for the Vox3D rigid-body solver behind SableVox3DMod (the solver itself is not rebuilt here): each step it
// integrates every body's velocity and spin into its position and orientation, and notes a contact when a moving
// body's world bounds first meet a non-air block of the level. It resolves no contacts and applies no forces.
package dev.ryanhcode.sable.physics.impl.vox3d;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1937;

public class Vox3DPhysicsWorld {
    private final class_1937 level;
    private final List<Vox3DRigidBody> bodies = new ArrayList<>();

    public Vox3DPhysicsWorld(final class_1937 level) {
        this.level = level;
    }

    public Vox3DRigidBody createBody() {
        final Vox3DRigidBody body = new Vox3DRigidBody();
        this.bodies.add(body);
        return body;
    }

    public void removeBody(final Vox3DRigidBody body) {
        this.bodies.remove(body);
    }

    /**
     * Advances every body by the time step, in seconds.
     */
    public void step(final double timeStep) {
        for (final Vox3DRigidBody body : this.bodies) {
            body.step(this.level, timeStep);
        }
    }
}
