package dev.ryanhcode.sable.network;

import dev.ryanhcode.sable.api.sublevel.ServerSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.BoundingBox3i;
import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.network.packets.tcp.ClientboundAddSubLevelPacket;
import dev.ryanhcode.sable.network.packets.tcp.ClientboundRemoveSubLevelPacket;
import dev.ryanhcode.sable.network.packets.tcp.ClientboundSubLevelPosePacket;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.plot.LevelPlot;
import dev.ryanhcode.sable.sublevel.storage.SubLevelRemovalReason;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1923;
import net.minecraft.class_2666;
import net.minecraft.class_2672;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;

/**
 * Sends each player of a server level the sub-levels within its range: a sub-level is added with its plot's
 * chunks the first time the player is in range, its pose and plot bounds are sent every tick after, and it is
 * removed, and its chunks unloaded, when it leaves the level or the player's range.
 */
public class SubLevelSyncObserver implements SubLevelContainer.Observer {

    /**
     * How far from a player, in blocks, the sub-levels it is sent may be
     */
    public static final double TRACKING_RANGE = 256.0;

    /**
     * The sub-levels each player of a container has been sent
     */
    private static final Map<SubLevelContainer, Map<class_3222, Set<UUID>>> TRACKED = new WeakHashMap<>();

    @Override
    public void tick(final SubLevelContainer container) {
        if (!(container instanceof final ServerSubLevelContainer serverContainer)) {
            return;
        }

        final List<class_3222> players = serverContainer.getLevel().method_18456();
        final Map<class_3222, Set<UUID>> trackedByPlayer = TRACKED.computeIfAbsent(container, key -> new HashMap<>());
        // Players that left the level have a new client level, which starts empty
        trackedByPlayer.keySet().retainAll(players);

        for (final class_3222 player : players) {
            final Set<UUID> sent = trackedByPlayer.computeIfAbsent(player, key -> new HashSet<>());
            final Vector3d playerPosition = new Vector3d(player.method_23317(), player.method_23318(), player.method_23321());

            for (final ServerSubLevel subLevel : serverContainer.getAllSubLevels()) {
                final UUID id = subLevel.getUniqueId();
                if (subLevel.logicalPose().position().distanceSquared(playerPosition) <= TRACKING_RANGE * TRACKING_RANGE) {
                    // Copies, as the packet may be written after the pose moves on
                    final Pose3d pose = new Pose3d(subLevel.logicalPose());
                    final BoundingBox3i bounds = copyBounds(subLevel.getPlot());
                    if (sent.add(id)) {
                        ServerPlayNetworking.send(player, new ClientboundAddSubLevelPacket(id, subLevel.getPlot().getIndex(), pose, bounds));
                        sendChunks(player, subLevel.getPlot(), true);
                    } else {
                        ServerPlayNetworking.send(player, new ClientboundSubLevelPosePacket(id, pose, bounds));
                    }
                } else if (sent.remove(id)) {
                    ServerPlayNetworking.send(player, new ClientboundRemoveSubLevelPacket(id, SubLevelRemovalReason.UNLOADED));
                    sendChunks(player, subLevel.getPlot(), false);
                }
            }
        }
    }

    /**
     * Sends the game's chunk packet for each chunk the plot holds, built from the level chunk and the plot's
     * light engine; or, to unload them, the game's unload packet for each
     */
    private static void sendChunks(final class_3222 player, final LevelPlot plot, final boolean load) {
        for (final long chunk : plot.getChunkHolderPositions()) {
            final class_1923 pos = new class_1923(chunk);
            player.field_13987.method_14364(load
                    ? new class_2672(plot.getSubLevel().getLevel().method_8497(pos.field_9181, pos.field_9180), plot.getLightEngine(), null, null)
                    : new class_2666(pos));
        }
    }

    /**
     * The players that the changes in a chunk a plot holds go to: those that were sent its sub-level; null
     * for a chunk no plot holds
     */
    public static @Nullable List<class_3222> getPlayersSeeing(final class_3218 level, final class_1923 chunkPos) {
        final SubLevelContainer container = SubLevelContainer.getContainer(level);
        final LevelPlot plot = container.getPlot(chunkPos);
        if (plot == null || plot.getChunkHolder(chunkPos) == null) {
            return null;
        }
        final UUID id = plot.getSubLevel().getUniqueId();
        return TRACKED.getOrDefault(container, Map.of()).entrySet().stream().filter(entry -> entry.getValue().contains(id)).map(Map.Entry::getKey).toList();
    }

    /**
     * The plot's block bounds; an empty box while it holds no blocks
     */
    private static BoundingBox3i copyBounds(final LevelPlot plot) {
        final BoundingBox3ic bounds = plot.getBoundingBox();
        return plot.isEmpty() ? new BoundingBox3i() : new BoundingBox3i(bounds.minX(), bounds.minY(), bounds.minZ(), bounds.maxX(), bounds.maxY(), bounds.maxZ());
    }

    @Override
    public void onSubLevelRemoved(final SubLevelContainer container, final SubLevel subLevel, final SubLevelRemovalReason reason) {
        final Map<class_3222, Set<UUID>> trackedByPlayer = TRACKED.get(container);
        if (trackedByPlayer == null) {
            return;
        }
        for (final Map.Entry<class_3222, Set<UUID>> entry : trackedByPlayer.entrySet()) {
            if (entry.getValue().remove(subLevel.getUniqueId())) {
                ServerPlayNetworking.send(entry.getKey(), new ClientboundRemoveSubLevelPacket(subLevel.getUniqueId(), reason));
                sendChunks(entry.getKey(), subLevel.getPlot(), false);
            }
        }
    }
}
