/*
 * Carries a sub-level's pose and plot bounds once a tick, and holds the pose and bounds encoding
 * that the add packet also uses. A pose is thirteen doubles and the bounds are six ints, each in a
 * fixed order that the read methods mirror field by field.
 */
package dev.ryanhcode.sable.network.packets.tcp;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.BoundingBox3i;
import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.companion.math.Pose3dc;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import org.joml.Quaterniondc;
import org.joml.Vector3dc;

/**
 * The pose of a sub-level the player is sent, once a tick, and its plot's block bounds
 */
public record ClientboundSubLevelPosePacket(UUID subLevelId, Pose3dc pose, BoundingBox3ic bounds) implements class_8710 {

    public static final class_8710.class_9154<ClientboundSubLevelPosePacket> TYPE = new class_8710.class_9154<>(Sable.sablePath("sub_level_pose"));

    public static final class_9139<class_2540, ClientboundSubLevelPosePacket> CODEC = class_9139.method_56438(
            (packet, buf) -> {
                writePose(buf.method_10797(packet.subLevelId), packet.pose);
                writeBounds(buf, packet.bounds);
            },
            buf -> new ClientboundSubLevelPosePacket(buf.method_10790(), readPose(buf), readBounds(buf)));

    /**
     * Writes the position, orientation, scale and rotation point
     */
    public static void writePose(final class_2540 buf, final Pose3dc pose) {
        final Quaterniondc orientation = pose.orientation();
        writeVector(buf, pose.position());
        // The quaternion goes x, y, z, w, the same order readPose passes to set.
        buf.writeDouble(orientation.x()).writeDouble(orientation.y()).writeDouble(orientation.z()).writeDouble(orientation.w());
        writeVector(buf, pose.scale());
        writeVector(buf, pose.rotationPoint());
    }

    /**
     * Reads into a fresh pose in the order writePose wrote it: position, orientation, scale,
     * rotation point, 104 bytes in all (13 doubles of 8 bytes each).
     */
    public static Pose3d readPose(final class_2540 buf) {
        final Pose3d pose = new Pose3d();
        pose.position().set(buf.readDouble(), buf.readDouble(), buf.readDouble());
        pose.orientation().set(buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble());
        pose.scale().set(buf.readDouble(), buf.readDouble(), buf.readDouble());
        pose.rotationPoint().set(buf.readDouble(), buf.readDouble(), buf.readDouble());
        return pose;
    }

    /**
     * Writes a plot's block bounds; an empty box (min above max) while the plot holds no blocks
     */
    public static void writeBounds(final class_2540 buf, final BoundingBox3ic bounds) {
        // The min corner goes first, then the max, 24 bytes in all; the values pass through
        // unchanged, so an empty box reads back just as empty.
        buf.writeInt(bounds.minX()).writeInt(bounds.minY()).writeInt(bounds.minZ()).writeInt(bounds.maxX()).writeInt(bounds.maxY()).writeInt(bounds.maxZ());
    }

    /**
     * Takes the six ints in the order writeBounds wrote them: min x, y, z, then max x, y, z.
     */
    public static BoundingBox3i readBounds(final class_2540 buf) {
        return new BoundingBox3i(buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt());
    }

    private static void writeVector(final class_2540 buf, final Vector3dc vector) {
        buf.writeDouble(vector.x()).writeDouble(vector.y()).writeDouble(vector.z());
    }

    @Override
    public class_8710.class_9154<ClientboundSubLevelPosePacket> method_56479() {
        return TYPE;
    }
}
