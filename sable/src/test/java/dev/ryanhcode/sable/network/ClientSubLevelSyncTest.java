/*
 * Checks how server sub-levels reach a client connected over Fabric's client networking loopback.
 * connect starts a server, joins a player, builds a client with its own level and local player and
 * connects them; tests then tick the server to send updates. The tests follow a sub-level's
 * arrival, its pose updates, its leaving and re-entering the player's range, and its removal. They
 * also cover plot block sync through a chunk map that asks SubLevelSyncObserver who sees a plot
 * chunk, render-pose interpolation, client-side containment lookups, and punches limited by a
 * cooldown.
 */
package dev.ryanhcode.sable.network;

import dev.ryanhcode.sable.EntitySubLevelFixture;
import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.SableTestStart;
import dev.ryanhcode.sable.api.sublevel.ClientSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.ServerSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.network.client.ClientSubLevelPunchHelper;
import dev.ryanhcode.sable.physics.impl.vox3d.SableVox3DMod;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.storage.SubLevelRemovalReason;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3898;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A stand-in server with one player, whose client is connected over the loopback
 */
class ClientSubLevelSyncTest {

    @TempDir
    Path run;

    private MinecraftServer server;
    private ServerSubLevelContainer container;
    private class_3222 player;
    private class_638 clientLevel;
    private ClientSubLevelContainer clientContainer;

    @BeforeAll
    static void registerClient() {
        // The client's packet handlers are registered once for the class, before any connection is
        // made.
        SableNetwork.registerClient();
    }

    @BeforeEach
    void connect() {
        this.server = SableTestStart.server(this.run);
        this.container = SubLevelContainer.getContainer(this.server.method_30002());
        this.player = SableTestStart.join(this.server, "Steve");
        final class_310 client = new class_310();
        this.clientLevel = new class_638(class_1937.field_25179);
        client.field_1687 = this.clientLevel;
        client.field_1724 = new class_746(this.clientLevel, this.player.method_7334());
        ClientPlayNetworking.connect(this.player, client, client.field_1724);
        // The client level has its own container, separate from the server's.
        this.clientContainer = SubLevelContainer.getContainer(this.clientLevel);
    }

    @AfterEach
    void disconnect() {
        ClientPlayNetworking.disconnect();
    }

    private void tick() {
        // Runs one server tick; sync packets go out during it, so client state is checked only
        // after a tick.
        this.server.method_3748(() -> true);
    }

    private ClientSubLevel synced(final ServerSubLevel subLevel) {
        this.tick();
        // Returns null if the sub-level has not reached the client.
        return (ClientSubLevel) this.clientContainer.getSubLevel(subLevel.getUniqueId());
    }

    @Test
    void aServerSubLevelAppearsFollowsAndLeavesTheClient() {
        final ServerSubLevel subLevel = this.container.allocateSubLevel(new Pose3d());
        subLevel.logicalPose().position().set(5.0, 80.0, 5.0);
        final ClientSubLevel client = this.synced(subLevel);
        assertEquals(subLevel.getPlot().getIndex(), client.getPlot().getIndex());
        EntitySubLevelFixture.assertPose(subLevel.logicalPose(), client.logicalPose());

        for (int i = 0; i < 3; i++) {
            // The pose is copied before it moves. After the tick, the client's lastPose must equal
            // this copy and its logicalPose the new pose.
            final Pose3d sent = new Pose3d(subLevel.logicalPose());
            subLevel.logicalPose().position().add(0.5, 0.0, 0.0);
            subLevel.logicalPose().orientation().rotateY(0.1);
            this.tick();
            EntitySubLevelFixture.assertPose(sent, client.lastPose());
            EntitySubLevelFixture.assertPose(subLevel.logicalPose(), client.logicalPose());
        }

        // Out of the player's range it leaves the client, and comes back with the player
        this.player.method_5641(5000.0, 80.0, 5.0, 0.0f, 0.0f);
        this.tick();
        assertNull(this.clientContainer.getSubLevel(subLevel.getUniqueId()));
        this.player.method_5641(0.0, 80.0, 0.0, 0.0f, 0.0f);
        final ClientSubLevel again = this.synced(subLevel);
        // On re-entry the client builds a new ClientSubLevel rather than reusing the old one.
        assertNotSame(client, again);
        EntitySubLevelFixture.assertPose(subLevel.logicalPose(), again.logicalPose());

        // Removal reaches the client without a tick, and the old client object is marked removed.
        this.container.removeSubLevel(subLevel, SubLevelRemovalReason.REMOVED);
        assertNull(this.clientContainer.getSubLevel(subLevel.getUniqueId()));
        assertTrue(again.isRemoved());
    }

    @Test
    void aPlayerInRangeHasThePlotsBlocksAndTheirChangesUntilRemoval() {
        final class_3218 level = this.server.method_30002();
        // This chunk map sends block updates in plot chunks to the players that
        // SubLevelSyncObserver lists for them.
        level.method_14178().field_17254 = new PlotChunkMap(level);
        // Two stone blocks, at offsets 0 and 1 along x.
        final ServerSubLevel subLevel = EntitySubLevelFixture.subLevel(level, 0.0, 80.0, 3.0, 0.0, EntitySubLevelFixture.cuboid(0, 0, 0, 1, 0, 0, false));
        final class_2338 block = subLevel.getPlot().getCenterBlock();
        this.tick();
        assertFalse(this.clientLevel.method_8320(block.method_10069(1, 0, 0)).method_26215());

        level.method_8650(block, false);
        // The block change shows on the client without a tick.
        assertTrue(this.clientLevel.method_8320(block).method_26215());
        this.container.removeSubLevel(subLevel, SubLevelRemovalReason.REMOVED);
        // Removing the sub-level also clears its plot's blocks on the client.
        assertTrue(this.clientLevel.method_8320(block.method_10069(1, 0, 0)).method_26215());
    }

    /**
     * The chunk map as mixin/plot/ChunkMapMixin makes it
     */
    private static final class PlotChunkMap extends class_3898 {
        private PlotChunkMap(final class_3218 level) {
            super(level);
        }

        @Override
        public List<class_3222> method_17210(final class_1923 chunkPos, final boolean onlyOnWatchDistanceEdge) {
            final List<class_3222> players = SubLevelSyncObserver.getPlayersSeeing(this.field_17214, chunkPos);
            // When the observer has no list for the chunk, the superclass's player lookup answers
            // instead.
            return players != null ? players : super.method_17210(chunkPos, onlyOnWatchDistanceEdge);
        }
    }

    @Test
    void theRenderPoseGoesBetweenTheLastTwoPoses() {
        final ServerSubLevel subLevel = this.container.allocateSubLevel(new Pose3d());
        final ClientSubLevel client = this.synced(subLevel);
        subLevel.logicalPose().position().set(2.0, 4.0, 0.0);
        subLevel.logicalPose().orientation().rotationY(Math.PI / 2);
        this.tick();

        // Moving from the origin to (2, 4, 0), a quarter of the way gives (0.5, 1.0, 0). A quarter
        // of the pi/2 turn gives pi/8.
        final Pose3d quarter = new Pose3d(client.renderPose(0.25f));
        assertEquals(0.5, quarter.position().x(), 1.0E-9);
        assertEquals(1.0, quarter.position().y(), 1.0E-9);
        assertEquals(Math.PI / 8, quarter.orientation().angle(), 1.0E-9);
        // Partial tick 0 gives the last pose, and 1 gives the logical pose.
        EntitySubLevelFixture.assertPose(client.lastPose(), client.renderPose(0.0f));
        EntitySubLevelFixture.assertPose(client.logicalPose(), client.renderPose(1.0f));
    }

    @Test
    void theClientSubLevelHoldsItsPlotsPositions() {
        final ServerSubLevel subLevel = this.container.allocateSubLevel(new Pose3d());
        final ClientSubLevel client = this.synced(subLevel);
        final class_2338 center = subLevel.getPlot().getCenterBlock();

        // An offset from the centre block with no blocks placed still lies in the plot, so the
        // client lookup finds the sub-level.
        assertSame(client, Sable.HELPER.getContainingClient(center.method_10069(3, 10, -7)));
        assertSame(client, Sable.HELPER.getContaining(this.clientLevel, class_243.method_24953(center)));
        // A world block outside every plot belongs to no sub-level.
        assertNull(Sable.HELPER.getContainingClient(new class_2338(0, 64, 0)));
    }

    @Test
    void aPunchPushesTheSubLevelOncePerCooldown() {
        SableVox3DMod.init();
        final class_3218 level = this.server.method_30002();
        final ServerSubLevel subLevel = EntitySubLevelFixture.subLevel(level, 0.0, 80.0, 3.0, 0.0, EntitySubLevelFixture.cuboid(0, 0, 0, 0, 0, 0, false));
        final ClientSubLevel client = this.synced(subLevel);

        // The player looks along +z at the middle of the block's north face
        final class_2338 block = subLevel.getPlot().getCenterBlock();
        // The block's centre moved half a block toward -z is the middle of its north face.
        final class_3965 hit = new class_3965(class_243.method_24953(block).method_1031(0.0, 0.0, -0.5), class_2350.field_11043, block, false);
        final double[] moved = new double[4];
        for (int i = 0; i < moved.length; i++) {
            // Step 2 sends no punch and then waits out the cooldown; steps 0, 1 and 3 punch.
            if (i != 2) {
                ClientSubLevelPunchHelper.clientTryPunch(hit, this.clientLevel, true);
            }
            final double z = subLevel.logicalPose().position().z();
            this.tick();
            moved[i] = subLevel.logicalPose().position().z() - z;
            if (i == 2) {
                // Waits out the default cooldown of 10 ticks
                for (int t = 0; t < 10; t++) {
                    this.tick();
                }
            }
        }

        // The push is along +z, the direction the player looks.
        assertTrue(moved[0] > 0.0);
        // Within the cooldown the punch pushes nothing more; after it, it pushes as much again
        assertEquals(moved[0], moved[1], 1.0E-9);
        // moved[1] equal to moved[0] shows the first push's speed carrying on unchanged. A second
        // push adds the same again, so the move per tick doubles.
        assertEquals(2.0 * moved[0], moved[3], 1.0E-9);
        // The pose sent each tick is the one after that tick's physics step
        EntitySubLevelFixture.assertPose(subLevel.logicalPose(), client.logicalPose());
    }
}
