// Stand-in for a body of the Vox3D rigid-body solver (see Vox3DPhysicsWorld): a box with a mass, a scalar inertia, a
// velocity and a spin, that takes impulses and notes the non-air blocks its world bounds first meet.
package dev.ryanhcode.sable.physics.impl.vox3d;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.joml.Quaterniond;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public class Vox3DRigidBody {
    private static final double EPSILON = 1.0E-6;

    private final Vector3d position = new Vector3d();
    private final Quaterniond orientation = new Quaterniond();
    private final Vector3d linearVelocity = new Vector3d();
    private final Vector3d angularVelocity = new Vector3d();
    private final Vector3d localMin = new Vector3d();
    private final Vector3d localMax = new Vector3d();
    private double inverseMass;
    private double inverseInertia;
    private LongSet touching = new LongOpenHashSet();
    private final List<Contact> newContacts = new ArrayList<>();

    /** The position of the centre of mass in the world. */
    public Vector3d getPosition() { return this.position; }

    public Quaterniond getOrientation() { return this.orientation; }

    /**
     * Sets the mass, the scalar moment of inertia and the box around the centre of mass (body axes). A mass of 0 makes
     * a body that impulses do not move.
     */
    public void setMassProperties(final double mass, final double inertia, final Vector3dc localMin, final Vector3dc localMax) {
        this.inverseMass = mass > 0.0 ? 1.0 / mass : 0.0;
        this.inverseInertia = inertia > 0.0 ? 1.0 / inertia : 0.0;
        this.localMin.set(localMin);
        this.localMax.set(localMax);
    }

    /**
     * Applies an impulse at an arm from the centre of mass, both in world axes.
     */
    public void applyImpulse(final Vector3dc arm, final Vector3dc impulse) {
        this.linearVelocity.fma(this.inverseMass, impulse);
        this.angularVelocity.fma(this.inverseInertia, arm.cross(impulse, new Vector3d()));
    }

    public boolean isMoving() {
        return this.linearVelocity.lengthSquared() > EPSILON * EPSILON || this.angularVelocity.lengthSquared() > EPSILON * EPSILON;
    }

    /** The contacts that began in the last step. */
    public List<Contact> getNewContacts() { return this.newContacts; }

    void step(final class_1937 level, final double timeStep) {
        this.newContacts.clear();
        if (!this.isMoving()) {
            return;
        }
        this.position.fma(timeStep, this.linearVelocity);
        final double angle = this.angularVelocity.length() * timeStep;
        if (angle > 0.0) {
            final Vector3d axis = this.angularVelocity.normalize(new Vector3d());
            this.orientation.premul(new Quaterniond().fromAxisAngleRad(axis, angle)).normalize();
        }

        final Vector3d min = new Vector3d(Double.POSITIVE_INFINITY);
        final Vector3d max = new Vector3d(Double.NEGATIVE_INFINITY);
        for (int corner = 0; corner < 8; corner++) {
            final Vector3d point = new Vector3d((corner & 1) == 0 ? this.localMin.x : this.localMax.x, (corner & 2) == 0 ? this.localMin.y : this.localMax.y, (corner & 4) == 0 ? this.localMin.z : this.localMax.z);
            this.orientation.transform(point).add(this.position);
            min.min(point);
            max.max(point);
        }

        final LongSet touching = new LongOpenHashSet();
        for (final class_2338 pos : class_2338.method_10094((int) Math.floor(min.x + EPSILON), (int) Math.floor(min.y + EPSILON), (int) Math.floor(min.z + EPSILON), (int) Math.floor(max.x - EPSILON), (int) Math.floor(max.y - EPSILON), (int) Math.floor(max.z - EPSILON))) {
            final class_2680 state = level.method_8320(pos);
            if (!state.method_26215()) {
                touching.add(pos.method_10063());
                if (!this.touching.contains(pos.method_10063())) {
                    this.newContacts.add(new Contact(pos.method_10062(), state, new Vector3d(this.linearVelocity)));
                }
            }
        }
        this.touching = touching;
    }

    /** A block that the body began to meet, and the body's velocity then. */
    public record Contact(class_2338 pos, class_2680 state, Vector3dc velocity) {
    }
}
