/*
 * Announces a sub-level to a client with everything the client needs to create it: id, plot index,
 * pose and plot bounds.
 */
package dev.ryanhcode.sable.network.packets.tcp;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.companion.math.Pose3dc;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * A sub-level that came within the player's range: its id, plot, pose and plot's block bounds
 */
public record ClientboundAddSubLevelPacket(UUID subLevelId, int plotIndex, Pose3dc pose, BoundingBox3ic bounds) implements class_8710 {

    public static final class_8710.class_9154<ClientboundAddSubLevelPacket> TYPE = new class_8710.class_9154<>(Sable.sablePath("add_sub_level"));

    public static final class_9139<class_2540, ClientboundAddSubLevelPacket> CODEC = class_9139.method_56438(
            (packet, buf) -> {
                // The id and plot index go first, then the pose and bounds through the pose
                // packet's helpers, so both packets share one pose and bounds layout; the reader
                // below must take the fields in this same order.
                ClientboundSubLevelPosePacket.writePose(buf.method_10797(packet.subLevelId).method_10804(packet.plotIndex), packet.pose);
                ClientboundSubLevelPosePacket.writeBounds(buf, packet.bounds);
            },
            buf -> new ClientboundAddSubLevelPacket(buf.method_10790(), buf.method_10816(), ClientboundSubLevelPosePacket.readPose(buf), ClientboundSubLevelPosePacket.readBounds(buf)));

    @Override
    public class_8710.class_9154<ClientboundAddSubLevelPacket> method_56479() {
        return TYPE;
    }
}
