package dev.ryanhcode.sable.mixinhelpers.voxel_shape_iteration;

import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.companion.math.BoundingBox3dc;

import java.util.Iterator;
import java.util.NoSuchElementException;

import net.minecraft.class_251;

/**
 * Walks the full cells of a voxel shape as boxes, x fastest, then y, then z. It hands out one box
 * that it overwrites on every step, so it allocates nothing; {@link #reset()} starts it over.
 */
public class FastVoxelShapeIterator implements Iterator<BoundingBox3dc> {

    private final class_251 voxels;
    private final double[] xs;
    private final double[] ys;
    private final double[] zs;
    private final BoundingBox3d box = new BoundingBox3d();

    /**
     * The index of the next full cell, or the cell count when there is none
     */
    private int next;

    /**
     * @param xs the cell boundaries along x, one more than there are cells; likewise ys and zs
     */
    public FastVoxelShapeIterator(final class_251 voxels, final double[] xs, final double[] ys, final double[] zs) {
        this.voxels = voxels;
        this.xs = xs;
        this.ys = ys;
        this.zs = zs;
        this.reset();
    }

    public void reset() {
        this.next = this.findFull(0);
    }

    @Override
    public boolean hasNext() {
        return this.next < this.cellCount();
    }

    @Override
    public BoundingBox3dc next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        final int sizeX = this.xs.length - 1;
        final int sizeY = this.ys.length - 1;
        final int x = this.next % sizeX;
        final int y = this.next / sizeX % sizeY;
        final int z = this.next / sizeX / sizeY;
        this.box.set(this.xs[x], this.ys[y], this.zs[z], this.xs[x + 1], this.ys[y + 1], this.zs[z + 1]);
        this.next = this.findFull(this.next + 1);
        return this.box;
    }

    private int cellCount() {
        return (this.xs.length - 1) * (this.ys.length - 1) * (this.zs.length - 1);
    }

    /**
     * The index of the first full cell from the given one on
     */
    private int findFull(int index) {
        final int sizeX = this.xs.length - 1;
        final int sizeY = this.ys.length - 1;
        final int count = this.cellCount();
        while (index < count && !this.voxels.method_1063(index % sizeX, index / sizeX % sizeY, index / sizeX / sizeY)) {
            index++;
        }
        return index;
    }
}
