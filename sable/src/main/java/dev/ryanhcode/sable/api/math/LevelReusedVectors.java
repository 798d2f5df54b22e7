package dev.ryanhcode.sable.api.math;

import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import org.joml.Matrix4d;
import org.joml.Vector3d;

/**
 * Per-level scratch objects for entity collision with sub-levels, reused by every collision pass.
 * Only the level's own thread may use them.
 */
public class LevelReusedVectors {

    public final Vector3d position = new Vector3d();
    public final Vector3d motion = new Vector3d();
    public final BoundingBox3d bounds = new BoundingBox3d();
    public final Matrix4d matrix = new Matrix4d();
}
