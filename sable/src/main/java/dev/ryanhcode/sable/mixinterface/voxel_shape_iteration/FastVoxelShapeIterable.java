package dev.ryanhcode.sable.mixinterface.voxel_shape_iteration;

import dev.ryanhcode.sable.companion.math.BoundingBox3dc;

import java.util.Iterator;

/**
 * Added to class_265: walks the shape's full cells as boxes without allocating.
 */
public interface FastVoxelShapeIterable {

    Iterator<BoundingBox3dc> sable$allBoxes();
}
