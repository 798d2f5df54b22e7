package dev.ryanhcode.sable.network.udp;

import dev.ryanhcode.sable.Sable;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Gives a joining player's client its one-time UDP token and the port of the server's UDP socket.
 */
public record ClientboundUDPTokenPacket(long token, int port) implements class_8710 {

    public static final class_8710.class_9154<ClientboundUDPTokenPacket> TYPE = new class_8710.class_9154<>(Sable.sablePath("udp_token"));

    public static final class_9139<class_2540, ClientboundUDPTokenPacket> CODEC = class_9139.method_56438(
            (packet, buf) -> buf.writeLong(packet.token).writeInt(packet.port),
            buf -> new ClientboundUDPTokenPacket(buf.readLong(), buf.readInt()));

    @Override
    public class_8710.class_9154<ClientboundUDPTokenPacket> method_56479() {
        return TYPE;
    }
}
