// Stand-in for Minecraft 1.21.1's net.minecraft.world.border.WorldBorder (intermediary class_2784): only the members this mod calls.
package net.minecraft;

/** The default border: centred on 0, 0 and 59999968 blocks wide. */
public class class_2784 {
    private static final double HALF_SIZE = 5.9999968E7 / 2.0;

    /** Whether x, z is inside the border grown by the margin. */
    public boolean method_39458(final double x, final double z, final double margin) {
        return x >= -HALF_SIZE - margin && x < HALF_SIZE + margin && z >= -HALF_SIZE - margin && z < HALF_SIZE + margin;
    }

    /** Whether the entity is inside and near enough to the border for its box to collide with it. */
    public boolean method_39459(final class_1297 entity, final class_238 box) {
        final double margin = Math.max(Math.max(Math.abs(box.method_17939()), Math.abs(box.method_17941())), 1.0);
        final double x = entity.method_23317();
        final double z = entity.method_23321();
        final double inside = Math.min(Math.min(x + HALF_SIZE, HALF_SIZE - x), Math.min(z + HALF_SIZE, HALF_SIZE - z));
        return inside < margin * 2.0 && this.method_39458(x, z, margin);
    }

    public class_2338 method_39538(final double x, final double y, final double z) {
        return class_2338.method_49637(Math.clamp(x, -HALF_SIZE, HALF_SIZE - 1.0E-5), y, Math.clamp(z, -HALF_SIZE, HALF_SIZE - 1.0E-5));
    }
}
