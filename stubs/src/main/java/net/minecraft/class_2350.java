// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.Direction (intermediary class_2350): only the members this mod calls.
package net.minecraft;

public enum class_2350 {
    field_11033(0, -1, 0), field_11036(0, 1, 0), field_11043(0, 0, -1), field_11035(0, 0, 1), field_11039(-1, 0, 0), field_11034(1, 0, 0);

    private final int offsetX;
    private final int offsetY;
    private final int offsetZ;

    class_2350(final int offsetX, final int offsetY, final int offsetZ) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    /** The direction closest to the vector; north for a zero vector. */
    public static class_2350 method_10142(final double x, final double y, final double z) {
        class_2350 best = field_11043;
        float bestDot = Float.MIN_VALUE;
        for (final class_2350 direction : values()) {
            final float dot = (float) (x * direction.offsetX + y * direction.offsetY + z * direction.offsetZ);
            if (dot > bestDot) {
                bestDot = dot;
                best = direction;
            }
        }
        return best;
    }

    public int method_10148() { return this.offsetX; }
    public int method_10164() { return this.offsetY; }
    public int method_10165() { return this.offsetZ; }

    public static enum class_2351 {
        field_11048, field_11052, field_11051;
    }
}
