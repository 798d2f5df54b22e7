// Stand-in for Minecraft 1.21.1's net.minecraft.util.shape.VoxelShape (intermediary class_265): only the members this mod calls.
package net.minecraft;

public class class_265 {
    private final java.util.List<class_238> boxes;

    /** A shape made of the given boxes (block-local coordinates). */
    class_265(final java.util.List<class_238> boxes) {
        this.boxes = boxes;
    }

    public boolean method_1110() {
        return this.boxes.isEmpty();
    }

    public java.util.List<class_238> method_1090() {
        return this.boxes;
    }

    public class_251 field_1401;
    public class_3965 method_1092(class_243 arg0, class_243 arg1, class_2338 arg2) { return null; }
    public double method_1105(class_2350.class_2351 arg0) { return 0; }
    public it.unimi.dsi.fastutil.doubles.DoubleList method_1109(class_2350.class_2351 arg0) { return null; }
}
