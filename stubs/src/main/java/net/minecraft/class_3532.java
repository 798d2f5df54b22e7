// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.MathHelper (intermediary class_3532): only the members this mod calls.
package net.minecraft;

public class class_3532 {
    public static double method_15338(final double degrees) {
        double wrapped = degrees % 360.0;
        if (wrapped >= 180.0) {
            wrapped -= 360.0;
        }
        if (wrapped < -180.0) {
            wrapped += 360.0;
        }
        return wrapped;
    }

    public static float method_15355(final float value) { return (float) Math.sqrt(value); }
    public static int method_15357(final double value) { return (int) Math.floor(value); }
    /**
     * Uses Math.cos and Math.sin directly, while Minecraft reads both from a precomputed sine
     * table, so results can differ slightly.
     */
    public static float method_15362(final float value) { return (float) Math.cos(value); }
    public static float method_15374(final float value) { return (float) Math.sin(value); }
    public static float method_15363(final float value, final float min, final float max) { return value < min ? min : Math.min(value, max); }
    public static long method_53062(final long value, final long min, final long max) { return value < min ? min : Math.min(value, max); }
    public static float method_16439(final float delta, final float start, final float end) { return start + delta * (end - start); }
    /** lerp */
    public static double method_16436(final double delta, final double start, final double end) { return start + delta * (end - start); }
    public static boolean method_20390(final double a, final double b) { return Math.abs(b - a) < 1.0E-5F; }
    public static float method_27285(final float value) { return value * value; }
    public static double method_33825(final double x, final double y, final double z) { return Math.sqrt(x * x + y * y + z * z); }
}
