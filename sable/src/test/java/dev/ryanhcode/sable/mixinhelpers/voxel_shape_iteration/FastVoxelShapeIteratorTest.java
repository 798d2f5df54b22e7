/*
 * Checks that FastVoxelShapeIterator yields one box per full cell of a voxel set, taking each
 * cell's bounds from the per-axis coordinate arrays. It also checks that reset rewinds the
 * iterator. drain turns each box into a string, so both order and bounds can be compared as a
 * list.
 */
package dev.ryanhcode.sable.mixinhelpers.voxel_shape_iteration;

import dev.ryanhcode.sable.companion.math.BoundingBox3dc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_251;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class FastVoxelShapeIteratorTest {

    private static List<String> drain(final FastVoxelShapeIterator iterator) {
        final List<String> boxes = new ArrayList<>();
        while (iterator.hasNext()) {
            final BoundingBox3dc box = iterator.next();
            boxes.add(box.minX() + " " + box.minY() + " " + box.minZ() + " -> " + box.maxX() + " " + box.maxY() + " " + box.maxZ());
        }
        return boxes;
    }

    @Test
    void yieldsTheFullCellsAgainAfterReset() {
        // A 2x2x1 shape with two of its four cells full, split unevenly along x and y
        final class_251 voxels = new class_251(2, 2, 1);
        voxels.method_1049(0, 0, 0);
        voxels.method_1049(1, 1, 0);
        // Each coordinate array has one more entry than there are cells on its axis, and cell i
        // spans entries i and i+1. So cell (0, 0, 0) spans 0..0.5, 0..0.25, 0..1, and cell (1, 1,
        // 0) spans 0.5..1, 0.25..1, 0..1.
        final FastVoxelShapeIterator iterator = new FastVoxelShapeIterator(voxels, new double[] {0, 0.5, 1}, new double[] {0, 0.25, 1}, new double[] {0, 1});

        final List<String> expected = List.of("0.0 0.0 0.0 -> 0.5 0.25 1.0", "0.5 0.25 0.0 -> 1.0 1.0 1.0");
        assertEquals(expected, drain(iterator));
        // A drained iterator yields nothing more until reset.
        assertEquals(List.of(), drain(iterator));
        iterator.reset();
        assertEquals(expected, drain(iterator));
    }
}
