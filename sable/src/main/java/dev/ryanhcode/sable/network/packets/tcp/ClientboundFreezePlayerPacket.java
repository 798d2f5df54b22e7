package dev.ryanhcode.sable.network.packets.tcp;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.mixinterface.player_freezing.PlayerFreezeExtension;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import org.joml.Vector3d;
import org.joml.Vector3dc;

/**
 * Tells the client to hold its player at an anchor on a sub-level, as the server does, until the
 * sub-level is loaded
 */
public record ClientboundFreezePlayerPacket(UUID subLevelId, Vector3dc localAnchor) implements class_8710 {

    public static final class_8710.class_9154<ClientboundFreezePlayerPacket> TYPE = new class_8710.class_9154<>(Sable.sablePath("freeze_player"));

    public static final class_9139<class_2540, ClientboundFreezePlayerPacket> CODEC = class_9139.method_56438(
            (packet, buf) -> buf.writeLong(packet.subLevelId.getMostSignificantBits()).writeLong(packet.subLevelId.getLeastSignificantBits())
                    .writeDouble(packet.localAnchor.x()).writeDouble(packet.localAnchor.y()).writeDouble(packet.localAnchor.z()),
            buf -> new ClientboundFreezePlayerPacket(new UUID(buf.readLong(), buf.readLong()), new Vector3d(buf.readDouble(), buf.readDouble(), buf.readDouble())));

    /**
     * Registers the payload type for sending to clients
     */
    public static void register() {
        PayloadTypeRegistry.playS2C().register(TYPE, CODEC);
    }

    /**
     * Makes the client freeze its player as told; called where the client starts
     */
    public static void registerClientReceiver() {
        ClientPlayNetworking.registerGlobalReceiver(TYPE, (packet, context) -> {
            if (context.player() instanceof final PlayerFreezeExtension extension) {
                extension.sable$freezeTo(packet.subLevelId, packet.localAnchor);
            }
        });
    }

    @Override
    public class_8710.class_9154<ClientboundFreezePlayerPacket> method_56479() {
        return TYPE;
    }
}
