/*
 * Static helpers copy coordinates between Minecraft's position and vector types and JOML vectors,
 * in both directions. Most calls allocate a new vector; the class_243 to JOML overload instead
 * fills the vector the caller passes.
 */
package dev.ryanhcode.sable.companion.math;

import net.minecraft.class_2338;
import net.minecraft.class_2374;
import net.minecraft.class_2382;
import net.minecraft.class_243;
import org.joml.Quaterniond;
import org.joml.Quaterniondc;
import org.joml.Vector3d;
import org.joml.Vector3dc;

/**
 * Conversions between Minecraft's vectors and JOML's.
 */
public class JOMLConversion {

    /**
     * Shared identity orientation, exposed through the read-only quaternion interface.
     */
    public static final Quaterniondc QUAT_IDENTITY = new Quaterniond();

    public static Vector3d toJOML(final class_2374 position) {
        return new Vector3d(position.method_10216(), position.method_10214(), position.method_10215());
    }

    /**
     * Writes into dest and returns it, so a caller can reuse one vector rather than allocating.
     */
    public static Vector3d toJOML(final class_243 vec, final Vector3d dest) {
        return dest.set(vec.field_1352, vec.field_1351, vec.field_1350);
    }

    public static class_243 toMojang(final Vector3dc vec) {
        return new class_243(vec.x(), vec.y(), vec.z());
    }

    /**
     * The block's bottom centre raised by {@code up}: (x + 0.5, y + up, z + 0.5).
     */
    public static Vector3d upFromBottomCenterOf(final class_2338 pos, final double up) {
        return new Vector3d(pos.method_10263() + 0.5, pos.method_10264() + up, pos.method_10260() + 0.5);
    }

    /**
     * Unlike upFromBottomCenterOf, no half-block offset is added: block (3, 4, 5) gives (3.0, 4.0,
     * 5.0).
     */
    public static Vector3d atLowerCornerOf(final class_2382 pos) {
        return new Vector3d(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }
}
