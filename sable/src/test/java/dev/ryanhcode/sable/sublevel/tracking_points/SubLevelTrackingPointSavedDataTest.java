/*
 * Checks tracking points against a moving sub-level, and checks the client side of the freeze
 * packet. The first test builds a server, registers two points on a sub-level and moves it. It
 * then takes the points once while the sub-level is loaded and once after it has been unloaded to
 * storage. The second test links a server player to a client player through ClientPlayNetworking
 * and sends the packet. FreezablePlayer records what sable$freezeTo receives so the test can
 * assert the arrived values.
 */
package dev.ryanhcode.sable.sublevel.tracking_points;

import com.mojang.authlib.GameProfile;

import dev.ryanhcode.sable.api.sublevel.ServerSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.JOMLConversion;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.mixinterface.player_freezing.PlayerFreezeExtension;
import dev.ryanhcode.sable.network.packets.tcp.ClientboundFreezePlayerPacket;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.storage.holding.SubLevelHoldingChunkMap;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2658;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.joml.Vector3d;
import org.joml.Vector3dc;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SubLevelTrackingPointSavedDataTest {

    @TempDir
    Path run;

    @Test
    void aPointTakenAfterTheSubLevelMovedGivesItsNewWorldPosition() {
        SubLevelHoldingChunkMap.register();
        final class_3218 level = new MinecraftServer(this.run, List.of()).method_30002();
        final ServerSubLevelContainer container = SubLevelContainer.getContainer(level);
        final ServerSubLevel subLevel = container.allocateSubLevel(new Pose3d());
        // The bed point comes from the plot's center block via method_24953. The login point sits
        // 1 above it in Y.
        final class_243 bed = class_243.method_24953(subLevel.getPlot().getCenterBlock());
        final SubLevelTrackingPointSavedData data = SubLevelTrackingPointSavedData.getOrLoad(level);
        final UUID respawnPoint = data.generateTrackingPoint(bed, subLevel);
        final UUID loginPoint = data.generateTrackingPoint(bed.method_1031(0, 1, 0), subLevel);

        // The sub-level moves to (30, 80, -10) with a quarter turn about Y around the bed point
        // itself. The bed therefore lands exactly on (30, 80, -10), and the login point, offset
        // (0, 1, 0), lands on (30, 81, -10), since a Y rotation leaves a Y offset unchanged.
        final Pose3d pose = subLevel.logicalPose();
        pose.position().set(30.0, 80.0, -10.0);
        pose.orientation().rotateY(Math.PI / 2);
        pose.rotationPoint().set(JOMLConversion.toJOML(bed));
        container.tick();

        // Taken with false, the point survives, so a second take with false still returns a value.
        final SubLevelTrackingPointSavedData.TakenLoginPoint respawn = data.take(respawnPoint, false);
        assertTrue(respawn.position().equals(new Vector3d(30.0, 80.0, -10.0), 1.0E-9));
        assertEquals(subLevel.getUniqueId(), respawn.subLevelId());
        assertNotNull(data.take(respawnPoint, false));

        // Logging in where the sub-level is stored: its stored pose places the player
        container.getHoldingChunkMap().updateChunkStatus(new class_1923(1, -1), false);
        // Chunk (1, -1), untracked just above, is where the moved pose sits: 30/16 = 1.875 floors
        // to 1 and -10/16 = -0.625 floors to -1.
        assertNull(container.getSubLevel(subLevel.getUniqueId()));
        // Taken with true, the point is consumed and the next take returns null. The sub-level is
        // not loaded at this point, yet the expected position is the same (30, 81, -10) as for the
        // moved pose.
        final SubLevelTrackingPointSavedData.TakenLoginPoint login = data.take(loginPoint, true);
        assertTrue(login.position().equals(new Vector3d(30.0, 81.0, -10.0), 1.0E-9));
        assertEquals(subLevel.getUniqueId(), login.subLevelId());
        assertNull(data.take(loginPoint, true));
    }

    @Test
    void theFreezePacketFreezesTheClientPlayerToTheSubLevelAnchor() {
        // Tolerating the IllegalArgumentException lets the test run whether or not registration
        // already happened earlier in the JVM.
        try {
            ClientboundFreezePlayerPacket.register();
        } catch (final IllegalArgumentException alreadyRegistered) {
            // The mod's entrypoint registered it in this run
        }
        ClientboundFreezePlayerPacket.registerClientReceiver();
        final MinecraftServer server = new MinecraftServer(this.run, List.of());
        final GameProfile profile = new GameProfile(UUID.randomUUID(), "Steve");
        final class_3222 serverPlayer = new class_3222(server, server.method_30002(), profile);
        // The instance is discarded; the send below goes through serverPlayer.field_13987.
        new class_3244(serverPlayer);
        final FreezablePlayer clientPlayer = new FreezablePlayer(new class_638(class_1937.field_25179), profile);
        ClientPlayNetworking.connect(serverPlayer, new class_310(), clientPlayer);

        final UUID subLevelId = UUID.randomUUID();
        // JOML's Vector3d.equals compares the doubles exactly, so the anchor must arrive with all
        // three components unchanged for the later assertion to pass.
        serverPlayer.field_13987.method_14364(new class_2658(new ClientboundFreezePlayerPacket(subLevelId, new Vector3d(1.5, 65.2, -3.0))));
        // The assertions run after disconnect, on whatever the receiver has already applied to
        // clientPlayer.
        ClientPlayNetworking.disconnect();
        assertEquals(subLevelId, clientPlayer.subLevel);
        assertEquals(new Vector3d(1.5, 65.2, -3.0), clientPlayer.anchor);
    }

    /**
     * The client player as the player-freezing mixin makes it
     */
    private static final class FreezablePlayer extends class_746 implements PlayerFreezeExtension {
        /**
         * Both fields stay null until sable$freezeTo is called, and only that method sets them.
         */
        private UUID subLevel;
        private Vector3dc anchor;

        private FreezablePlayer(final class_638 level, final GameProfile profile) {
            super(level, profile);
        }

        @Override
        public UUID sable$getFrozenToSubLevel() {
            return this.subLevel;
        }

        @Override
        public Vector3dc sable$getFrozenToSubLevelAnchor() {
            return this.anchor;
        }

        /**
         * Left as a no-op; the test checks only what sable$freezeTo records.
         */
        @Override
        public void sable$tickStopFreezing() {
        }

        @Override
        public void sable$freezeTo(final UUID subLevelId, final Vector3dc localAnchor) {
            this.subLevel = subLevelId;
            this.anchor = localAnchor;
        }

        @Override
        public void sable$teleport() {
        }
    }
}
