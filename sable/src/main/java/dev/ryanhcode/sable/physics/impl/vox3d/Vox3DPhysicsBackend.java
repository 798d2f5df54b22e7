/*
 * Keeps one Vox3D world per sub-level container and one body per sub-level. Each server tick has
 * three passes over a snapshot of the sub-levels. The first pushes logical poses into the bodies,
 * then the world steps once. The second writes moving bodies back into the poses, and the third
 * runs block callbacks for new contacts. A body's mass, centre of mass and box are taken from the
 * plot's blocks and refreshed when the plot's bounds change. Impulses sent through a handle are
 * given in plot space.
 */
package dev.ryanhcode.sable.physics.impl.vox3d;

import dev.ryanhcode.sable.api.physics.callback.BlockSubLevelCollisionCallback;
import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.api.sublevel.ServerSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.BoundingBox3i;
import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.physics.config.block_properties.PhysicsBlockPropertiesDefinitionLoader;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.storage.SubLevelRemovalReason;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.joml.Vector3d;
import org.joml.Vector3dc;

/**
 * Gives each server sub-level a body in its level's Vox3D world, with the mass of its blocks;
 * each tick it steps the world, takes the bodies' motion into the logical poses and calls the
 * reactions of the blocks the sub-levels hit.
 */
final class Vox3DPhysicsBackend implements SubLevelContainer.Observer {

    /**
     * One step of 0.05 seconds per tick, which matches 20 ticks a second.
     */
    private static final double TIME_STEP = 1.0 / 20.0;

    /**
     * Weak keys, so a world goes away once its container is no longer reachable.
     */
    private final Map<SubLevelContainer, Vox3DPhysicsWorld> worlds = new WeakHashMap<>();
    /**
     * Entries leave this map only through onSubLevelRemoved.
     */
    private final Map<SubLevel, Body> bodies = new HashMap<>();

    @Override
    public void onSubLevelRemoved(final SubLevelContainer container, final SubLevel subLevel, final SubLevelRemovalReason reason) {
        // The result is null for a sub-level that was never ticked or handled, since getBody makes
        // bodies lazily.
        final Body body = this.bodies.remove(subLevel);
        if (body != null) {
            this.worlds.get(container).removeBody(body.rigidBody);
        }
    }

    @Override
    public void tick(final SubLevelContainer container) {
        // Client containers get no physics; their poses come from the server.
        if (!(container instanceof final ServerSubLevelContainer serverContainer)) {
            return;
        }

        // Copied because callbacks in the last pass may remove sub-levels while the loop runs.
        final List<ServerSubLevel> subLevels = new ArrayList<>(serverContainer.getAllSubLevels());
        for (final ServerSubLevel subLevel : subLevels) {
            final Pose3d pose = subLevel.logicalPose();
            final Body body = this.getBody(subLevel);
            // The body's position is the centre of mass in world space: its plot-space point
            // passed through the pose.
            pose.transformPosition(body.rigidBody.getPosition().set(body.centerOfMass));
            body.rigidBody.getOrientation().set(pose.orientation());
        }

        this.getWorld(container).step(TIME_STEP);

        // Only moving bodies write back, so a resting pose stays exactly as it was
        for (final ServerSubLevel subLevel : subLevels) {
            final Pose3d pose = subLevel.logicalPose();
            final Body body = this.getBody(subLevel);
            if (body.rigidBody.isMoving()) {
                pose.orientation().set(body.rigidBody.getOrientation());
                pose.position().set(body.rigidBody.getPosition()).add(body.arm(pose, pose.rotationPoint()));
            }
        }

        // Reactions run after the step, as they may change blocks or remove sub-levels
        for (final ServerSubLevel subLevel : subLevels) {
            // get, not getBody: a callback earlier in this loop may have removed the sub-level,
            // and getBody would then make a new body.
            final Body body = this.bodies.get(subLevel);
            if (body == null) {
                continue;
            }
            // Copied so that callbacks changing blocks or contacts can't disturb the iteration.
            for (final Vox3DRigidBody.Contact contact : List.copyOf(body.rigidBody.getNewContacts())) {
                final BlockSubLevelCollisionCallback callback = SableVox3DMod.getCallback(contact.state());
                // Checked per contact, since an earlier callback for the same sub-level may have
                // removed it.
                if (callback != null && !subLevel.isRemoved()) {
                    callback.onCollision(subLevel, contact.pos(), contact.state(), contact.velocity());
                }
            }
        }
    }

    /**
     * The handle holds the body as it is now, with its mass refreshed by getBody.
     */
    RigidBodyHandle getHandle(final ServerSubLevel subLevel) {
        final Body body = this.getBody(subLevel);
        return new RigidBodyHandle() {
            @Override
            public RigidBodyHandle applyImpulseAtPoint(final Vector3dc point, final Vector3dc impulse) {
                final Pose3d pose = subLevel.logicalPose();
                // Both the point and the impulse are in plot space; the point becomes a world arm
                // about the centre of mass, and the impulse is rotated into world space.
                body.rigidBody.applyImpulse(body.arm(pose, point), pose.orientation().transform(impulse, new Vector3d()));
                return this;
            }
        };
    }

    /**
     * The sub-level's body, made on first use, with its mass worked out again whenever the plot's
     * bounds changed
     */
    private Body getBody(final ServerSubLevel subLevel) {
        final Body body = this.bodies.computeIfAbsent(subLevel, key -> new Body(
                this.getWorld(SubLevelContainer.getContainer(subLevel.getLevel())).createBody(),
                new BoundingBox3i(),
                new Vector3d()
        ));
        final BoundingBox3ic bounds = subLevel.getPlot().getBoundingBox();
        // A change to the blocks that leaves the bounds the same leaves the mass as it was. An
        // empty plot keeps the previous values.
        if (!subLevel.getPlot().isEmpty() && !sameBounds(bounds, body.bounds)) {
            body.bounds.set(bounds.minX(), bounds.minY(), bounds.minZ(), bounds.maxX(), bounds.maxY(), bounds.maxZ());
            this.updateMassProperties(subLevel, body);
        }
        return body;
    }

    private Vox3DPhysicsWorld getWorld(final SubLevelContainer container) {
        return this.worlds.computeIfAbsent(container, key -> new Vox3DPhysicsWorld(key.getLevel()));
    }

    /**
     * Sums the mass of the plot's blocks and finds their centre of mass, about which the body turns
     */
    private void updateMassProperties(final ServerSubLevel subLevel, final Body body) {
        final BoundingBox3ic bounds = body.bounds;
        double mass = 0.0;
        double secondMoment = 0.0;
        final Vector3d centerOfMass = new Vector3d();
        // Bounds are inclusive block coordinates, so a box from 0 to 2 covers three blocks on that
        // axis.
        for (final class_2338 pos : class_2338.method_10094(bounds.minX(), bounds.minY(), bounds.minZ(), bounds.maxX(), bounds.maxY(), bounds.maxZ())) {
            final class_2680 state = subLevel.getLevel().method_8320(pos);
            if (state.method_26215()) {
                continue;
            }
            final double blockMass = PhysicsBlockPropertiesDefinitionLoader.INSTANCE.getProperties(state.method_26204()).mass();
            final Vector3d center = new Vector3d(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
            mass += blockMass;
            // Collects the mass-weighted sum of block centres, which is divided by the total mass
            // below.
            centerOfMass.fma(blockMass, center);
            secondMoment += blockMass * center.lengthSquared();
        }
        // Mass here is zero only when every block is air, because loaded masses must be positive.
        if (mass <= 0.0) {
            body.rigidBody.setMassProperties(0.0, 0.0, new Vector3d(), new Vector3d());
            return;
        }
        body.centerOfMass.set(centerOfMass.div(mass));
        // Blocks as unit cubes, the spread taken as even over the three axes
        final double inertia = 2.0 / 3.0 * (secondMoment - mass * centerOfMass.lengthSquared()) + mass / 6.0;

        final Vector3dc scale = subLevel.logicalPose().scale();
        final Vector3d min = new Vector3d(bounds.minX(), bounds.minY(), bounds.minZ()).sub(centerOfMass).mul(scale);
        // The +1 reaches the far faces of the last blocks: for x bounds 0..2 with the centre at
        // 1.5, min is -1.5 and max is 1.5.
        final Vector3d max = new Vector3d(bounds.maxX() + 1, bounds.maxY() + 1, bounds.maxZ() + 1).sub(centerOfMass).mul(scale);
        body.rigidBody.setMassProperties(mass, inertia, min, max);
    }

    /**
     * Compared field by field on the two boxes' coordinates.
     */
    private static boolean sameBounds(final BoundingBox3ic a, final BoundingBox3ic b) {
        return a.minX() == b.minX() && a.minY() == b.minY() && a.minZ() == b.minZ() && a.maxX() == b.maxX() && a.maxY() == b.maxY() && a.maxZ() == b.maxZ();
    }

    /**
     * @param centerOfMass in plot coordinates
     */
    private record Body(Vox3DRigidBody rigidBody, BoundingBox3i bounds, Vector3d centerOfMass) {

        /**
         * The world offset of a plot point from the centre of mass
         */
        Vector3d arm(final Pose3d pose, final Vector3dc point) {
            // For centre (0.5,0.5,0.5), point (0,0,0), scale 1 and no rotation, the arm is
            // (-0.5,-0.5,-0.5). The second pass adds this arm to the body position to recover the
            // pose position.
            return pose.orientation().transform(new Vector3d(point).sub(this.centerOfMass).mul(pose.scale()));
        }
    }
}
