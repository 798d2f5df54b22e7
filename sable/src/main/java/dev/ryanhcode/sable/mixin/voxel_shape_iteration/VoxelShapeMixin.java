/*
 * Adds sable$allBoxes to class_265 by handing back a reusable FastVoxelShapeIterator for each
 * thread, built from the shape's field_1401 and the coordinate lists of three axes. Access to the
 * per-shape map is serialized on the shape's own monitor. Each call resets the iterator before
 * returning it.
 */
package dev.ryanhcode.sable.mixin.voxel_shape_iteration;

import dev.ryanhcode.sable.companion.math.BoundingBox3dc;
import dev.ryanhcode.sable.mixinhelpers.voxel_shape_iteration.FastVoxelShapeIterator;
import dev.ryanhcode.sable.mixinterface.voxel_shape_iteration.FastVoxelShapeIterable;

import it.unimi.dsi.fastutil.doubles.DoubleList;
import it.unimi.dsi.fastutil.longs.Long2ObjectArrayMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;

import java.util.Iterator;

import net.minecraft.class_2350;
import net.minecraft.class_251;
import net.minecraft.class_265;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_265.class)
public abstract class VoxelShapeMixin implements FastVoxelShapeIterable {

    /**
     * Keyed by thread id. An entry is created the first time a thread asks this shape for its
     * boxes.
     */
    @Unique
    private final Long2ObjectMap<FastVoxelShapeIterator> sable$boxIterator = new Long2ObjectArrayMap<>();

    @Shadow
    public abstract DoubleList method_1109(class_2350.class_2351 pAxis);

    @Shadow
    @Final
    protected class_251 field_1401;

    @Override
    public Iterator<BoundingBox3dc> sable$allBoxes() {

        // Synchronized context
        synchronized (this) {
            // The same thread always gets the same instance back. A second call on that thread
            // therefore resets an iterator the first caller may still be using, so finish
            // iterating before calling again.
            final long id = Thread.currentThread().threadId();

            // One reusable iterator per thread
            FastVoxelShapeIterator iterator = this.sable$boxIterator.get(id);

            if (iterator == null) {
                iterator = this.sable$boxIterator.get(id);
                if (iterator == null) {
                    // The three axis lists are turned into arrays only once, when this thread's
                    // iterator is first built, and later calls reuse them.
                    this.sable$boxIterator.put(id, iterator =
                            new FastVoxelShapeIterator(
                                    this.field_1401,
                                    this.method_1109(class_2350.class_2351.field_11048).toDoubleArray(),
                                    this.method_1109(class_2350.class_2351.field_11052).toDoubleArray(),
                                    this.method_1109(class_2350.class_2351.field_11051).toDoubleArray()
                            )
                    );
                }
            }
            iterator.reset();
            return iterator;
        }
    }

}
