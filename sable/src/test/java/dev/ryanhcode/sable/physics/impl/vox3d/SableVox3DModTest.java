/*
 * Tests the vox3d physics backend inside a running server: rigid-body motion from impulses, and
 * the collision callbacks for a bell, beehive and TNT. The Fabric entry point is initialised once
 * for the whole class. Each test then gets a fresh server, a 2x2x2 cube sub-level at y 70, and
 * that cube's mass. The motion test applies impulses through RigidBodyHandle and checks the live
 * pose after each call to tick. The callback test calls each block's onCollision directly, as the
 * backend would on contact.
 */
package dev.ryanhcode.sable.physics.impl.vox3d;

import dev.ryanhcode.sable.EntitySubLevelFixture;
import dev.ryanhcode.sable.SableTestStart;
import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.physics.callback.BeehiveBlockCallback;
import dev.ryanhcode.sable.physics.callback.BellBlockCallback;
import dev.ryanhcode.sable.physics.callback.ExplosiveBlockCallback;
import dev.ryanhcode.sable.physics.config.block_properties.PhysicsBlockPropertiesDefinitionLoader;
import dev.ryanhcode.sable.physics.impl.vox3d.fabric.SableVox3DFabric;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.nio.file.Path;

import net.minecraft.class_1299;
import net.minecraft.class_1541;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4466;
import net.minecraft.server.MinecraftServer;

import org.joml.Vector3d;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SableVox3DModTest {

    @TempDir
    Path run;

    private MinecraftServer server;
    private class_3218 level;
    private ServerSubLevel cube;
    /**
     * Mass of the eight-block cube: 8 times the per-block mass of field_10340, so 8 × 2.6 = 20.8
     * with built-in data.
     */
    private double mass;

    @BeforeAll
    static void init() {
        new SableVox3DFabric().onInitialize();
    }

    @BeforeEach
    void start() {
        this.server = SableTestStart.server(this.run);
        this.level = this.server.method_30002();
        // Corners 0,0,0 and 1,1,1 are both included, giving 8 blocks, which matches the factor of
        // 8 in mass.
        this.cube = EntitySubLevelFixture.subLevel(this.level, 0.0, 70.0, 0.0, 0.0, EntitySubLevelFixture.cuboid(0, 0, 0, 1, 1, 1, false));
        this.mass = 8 * PhysicsBlockPropertiesDefinitionLoader.INSTANCE.getProperties(class_2246.field_10340).mass();
    }

    private void tick() {
        // One call is one tick in these tests. The velocity figures below assume 20 ticks per
        // second, so one tick is 0.05 s.
        this.server.method_3748(() -> true);
    }

    @Test
    void eachTickAdvancesThePoseByVelocityAndSpin() {
        final RigidBodyHandle handle = RigidBodyHandle.of(this.cube);
        // pose is the live object that ticks update in place; before is a copy kept for
        // comparison.
        final Pose3d pose = this.cube.logicalPose();
        final Pose3d before = new Pose3d(pose);
        // The cube's middle is one block past the rotation point on each axis.
        final Vector3d centerOfMass = new Vector3d(pose.rotationPoint()).add(1.0, 1.0, 1.0);
        this.tick();
        // With no impulse, one tick leaves the pose unchanged.
        EntitySubLevelFixture.assertPose(before, pose);

        // 2 blocks a second along x, through the centre of mass: 0.1 a tick, no turn
        handle.applyImpulseAtPoint(centerOfMass, new Vector3d(2.0 * this.mass, 0.0, 0.0));
        this.tick();
        // lastPose keeps the pose from before this tick, which was still the starting one.
        EntitySubLevelFixture.assertPose(before, this.cube.lastPose());
        // Impulse 2·m over mass m gives 2 blocks/s; 2 × 0.05 s = 0.1 per tick.
        assertEquals(before.position().x() + 0.1, pose.position().x(), 1.0E-9);
        assertEquals(before.orientation(), pose.orientation());

        // Off the centre, the same impulse back stops the drift and spins it about y
        handle.applyImpulseAtPoint(new Vector3d(centerOfMass).add(0.0, 0.0, 1.0), new Vector3d(-2.0 * this.mass, 0.0, 0.0));
        final Vector3d center = pose.transformPosition(new Vector3d(centerOfMass));
        this.tick();
        this.tick();
        // After two ticks the centre of mass is at the same world position, so there is no linear
        // drift left.
        assertTrue(center.equals(pose.transformPosition(new Vector3d(centerOfMass)), 1.0E-9));
        final Vector3d up = pose.orientation().transform(new Vector3d(0.0, 1.0, 0.0));
        final double angle = pose.orientation().angle();
        // Up still points straight up, so the turn is purely about y.
        assertEquals(1.0, up.y, 1.0E-9);
        assertTrue(angle > 0.0);
        this.tick();
        // Constant spin: 2 ticks give angle a, and 3 ticks give 1.5a.
        assertEquals(1.5 * angle, pose.orientation().angle(), 1.0E-9);
    }

    @Test
    void bellBeehiveAndTntReactWhenHit() {
        final class_2338 bell = new class_2338(4, 70, 0);
        final class_2338 hive = new class_2338(4, 71, 1);
        final class_2338 tnt = new class_2338(4, 70, 1);
        this.level.method_8501(bell, class_2246.field_16332.method_9564());
        this.level.method_8501(hive, class_2246.field_20421.method_9564());
        this.level.method_8501(tnt, class_2246.field_10375.method_9564());
        final class_4466 bee = new class_4466(class_1299.field_20346, this.level);
        bee.method_5814(6.0, 72.0, 3.0);
        this.level.method_8649(bee);
        final class_3222 player = SableTestStart.join(this.server, "Steve");
        player.method_5814(2.0, 70.0, 6.0);

        // What the backend calls for each block a sub-level moving towards +x hits
        final Vector3d velocity = new Vector3d(1.0, 0.0, 0.0);
        BellBlockCallback.INSTANCE.onCollision(this.cube, bell, this.level.method_8320(bell), velocity);
        BeehiveBlockCallback.INSTANCE.onCollision(this.cube, hive, this.level.method_8320(hive), velocity);
        ExplosiveBlockCallback.INSTANCE.onCollision(this.cube, tnt, this.level.method_8320(tnt), velocity);

        // The bell queues a block event at its own position, with parameters 1 and 4.
        assertEquals(new class_1937.BlockEvent(bell, class_2246.field_16332, 1, 4), this.level.getBlockEvents().getFirst());
        // After the hive hit, bee.method_5968() returns the joined player.
        assertSame(player, bee.method_5968());
        assertTrue(this.level.method_8320(tnt).method_26215());
        // The TNT block is gone and exactly one class_1541 entity lies within one block of where
        // it stood.
        assertEquals(1, this.level.method_8390(class_1541.class, new net.minecraft.class_238(tnt).method_1014(1.0), entity -> true).size());
    }
}
