/*
 * Wires up the sub-level payloads on both sides. register declares the three server-to-client
 * payload types and the client-to-server punch type. It also routes each punch to the packet's own
 * handler along with the sending player, and adds the observer that sends the add, pose and remove
 * packets. registerClient installs receivers that apply those packets, by sub-level id, to the
 * container of the client's current level.
 */
package dev.ryanhcode.sable.network;

import dev.ryanhcode.sable.api.sublevel.ClientSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.network.packets.tcp.ClientboundAddSubLevelPacket;
import dev.ryanhcode.sable.network.packets.tcp.ClientboundRemoveSubLevelPacket;
import dev.ryanhcode.sable.network.packets.tcp.ClientboundSubLevelPosePacket;
import dev.ryanhcode.sable.network.packets.tcp.ServerboundPunchSubLevelPacket;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;

/**
 * The sub-level sync and punch payloads, and their handlers
 */
public final class SableNetwork {

    private SableNetwork() {
    }

    /**
     * Registers the payload types, the server's punch handler and the sync of sub-levels to players
     */
    public static void register() {
        PayloadTypeRegistry.playS2C().register(ClientboundAddSubLevelPacket.TYPE, ClientboundAddSubLevelPacket.CODEC);
        PayloadTypeRegistry.playS2C().register(ClientboundSubLevelPosePacket.TYPE, ClientboundSubLevelPosePacket.CODEC);
        PayloadTypeRegistry.playS2C().register(ClientboundRemoveSubLevelPacket.TYPE, ClientboundRemoveSubLevelPacket.CODEC);
        PayloadTypeRegistry.playC2S().register(ServerboundPunchSubLevelPacket.TYPE, ServerboundPunchSubLevelPacket.CODEC);
        // The packet's handle method does its own checks: it ignores ids that are not a server
        // sub-level, and pushes that arrive within the player's punch cooldown.
        ServerPlayNetworking.registerGlobalReceiver(ServerboundPunchSubLevelPacket.TYPE, (packet, context) -> packet.handle(context.player()));
        SubLevelContainer.addObserver(new SubLevelSyncObserver());
    }

    /**
     * Makes the client level's container follow what the server sends; called where the client starts
     */
    public static void registerClient() {
        ClientPlayNetworking.registerGlobalReceiver(ClientboundAddSubLevelPacket.TYPE, (packet, context) -> {
            final ClientSubLevelContainer container = getContainer(context.client());
            // An add for an id the container already holds only updates the pose, so a repeated
            // add never creates a second sub-level; the plot index is used only on the first add.
            if (container.getSubLevel(packet.subLevelId()) != null) {
                container.updatePose(packet.subLevelId(), packet.pose());
            } else {
                container.addSubLevel(packet.subLevelId(), packet.plotIndex(), packet.pose());
            }
            // Bounds are applied in both branches; while the plot holds no blocks they arrive as
            // an empty box.
            container.updateBounds(packet.subLevelId(), packet.bounds());
        });
        ClientPlayNetworking.registerGlobalReceiver(ClientboundSubLevelPosePacket.TYPE, (packet, context) -> {
            final ClientSubLevelContainer container = getContainer(context.client());
            container.updatePose(packet.subLevelId(), packet.pose());
            container.updateBounds(packet.subLevelId(), packet.bounds());
        });
        ClientPlayNetworking.registerGlobalReceiver(ClientboundRemoveSubLevelPacket.TYPE, (packet, context) ->
                getContainer(context.client()).removeSubLevel(packet.subLevelId(), packet.reason()));
    }

    private static ClientSubLevelContainer getContainer(final class_310 client) {
        return SubLevelContainer.getContainer(client.field_1687);
    }
}
