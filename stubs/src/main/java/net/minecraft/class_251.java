// Stand-in for Minecraft 1.21.1's net.minecraft.util.shape.VoxelSet (intermediary class_251): only the members this mod calls.
package net.minecraft;

public class class_251 {
    public int field_1372;
    public int field_1373;
    public int field_1374;
    private final java.util.BitSet cells = new java.util.BitSet();

    /** An empty set of sizeX × sizeY × sizeZ cells (vanilla's bitset-backed set). */
    public class_251(final int sizeX, final int sizeY, final int sizeZ) {
        this.field_1374 = sizeX;
        this.field_1373 = sizeY;
        this.field_1372 = sizeZ;
    }

    private int index(final int x, final int y, final int z) {
        return (x * this.field_1373 + y) * this.field_1372 + z;
    }

    /** contains: whether the cell is full. */
    public boolean method_1063(final int x, final int y, final int z) {
        return this.cells.get(this.index(x, y, z));
    }

    /** set: fills the cell. */
    public void method_1049(final int x, final int y, final int z) {
        this.cells.set(this.index(x, y, z));
    }
}
