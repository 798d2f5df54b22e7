/*
 * Converts the mod's bounding boxes, poses and vectors to NBT, and reads poses and vectors back.
 * Vectors and the orientation quaternion become ordered lists of double tags through writeDoubles,
 * so readers tell components apart only by list position; bounding boxes use six named int keys.
 */
package dev.ryanhcode.sable.util;

import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.companion.math.Pose3dc;

import net.minecraft.class_2487;
import net.minecraft.class_2489;
import net.minecraft.class_2499;
import net.minecraft.class_2520;

import org.joml.Quaterniondc;
import org.joml.Vector3d;
import org.joml.Vector3dc;

/**
 * Writes and reads the mod's math types as NBT
 */
public final class SableNBTUtils {

    private SableNBTUtils() {
    }

    public static class_2487 writeBoundingBox(final BoundingBox3ic bounds) {
        final class_2487 tag = new class_2487();
        tag.method_10569("min_x", bounds.minX());
        tag.method_10569("min_y", bounds.minY());
        tag.method_10569("min_z", bounds.minZ());
        tag.method_10569("max_x", bounds.maxX());
        tag.method_10569("max_y", bounds.maxY());
        tag.method_10569("max_z", bounds.maxZ());
        return tag;
    }

    public static class_2487 writePose3d(final Pose3dc pose) {
        final Quaterniondc orientation = pose.orientation();
        final class_2487 tag = new class_2487();
        tag.method_10566("position", writeVector(pose.position()));
        // Stored as x, y, z, w; readPose3d reads indexes 0 to 3 back in that order, so both must
        // change together.
        tag.method_10566("orientation", writeDoubles(orientation.x(), orientation.y(), orientation.z(), orientation.w()));
        tag.method_10566("scale", writeVector(pose.scale()));
        tag.method_10566("rotation_point", writeVector(pose.rotationPoint()));
        return tag;
    }

    public static Pose3d readPose3d(final class_2487 tag) {
        final Pose3d pose = new Pose3d();
        // Fills the new pose's own vectors in place through readVector's destination, so the order
        // of these reads does not matter.
        readVector(tag, "position", pose.position());
        readVector(tag, "scale", pose.scale());
        readVector(tag, "rotation_point", pose.rotationPoint());
        // A missing or wrongly typed list comes back empty and its reads give 0, so a tag without
        // orientation yields an all-zero quaternion rather than an exception.
        final class_2499 orientation = tag.method_10554("orientation", class_2520.field_33256);
        pose.orientation().set(orientation.method_10611(0), orientation.method_10611(1), orientation.method_10611(2), orientation.method_10611(3));
        return pose;
    }

    public static class_2499 writeVector(final Vector3dc vector) {
        return writeDoubles(vector.x(), vector.y(), vector.z());
    }

    /**
     * Returns dest itself after setting it, so a caller can pass a fresh vector inline; an absent
     * key gives 0 for every component.
     */
    public static Vector3d readVector(final class_2487 tag, final String key, final Vector3d dest) {
        final class_2499 list = tag.method_10554(key, class_2520.field_33256);
        return dest.set(list.method_10611(0), list.method_10611(1), list.method_10611(2));
    }

    /**
     * Argument order becomes list order, the only thing the readers use to tell components apart.
     */
    private static class_2499 writeDoubles(final double... values) {
        final class_2499 list = new class_2499();
        for (final double value : values) {
            list.add(class_2489.method_23241(value));
        }
        return list;
    }
}
