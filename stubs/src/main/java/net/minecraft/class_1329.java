// Stand-in for Minecraft 1.21.1's net.minecraft.entity.attribute.ClampedEntityAttribute (intermediary class_1329): only the members this mod calls.
package net.minecraft;

public class class_1329 extends class_1320 {
    private final double minValue;
    private final double maxValue;

    public class_1329(final String translationKey, final double fallback, final double min, final double max) {
        super(translationKey, fallback);
        // Minecraft gives each failed bound its own message; here one message covers all three.
        if (min > max || fallback < min || fallback > max) {
            throw new IllegalArgumentException("Default value " + fallback + " is outside " + min + ".." + max);
        }
        this.minValue = min;
        this.maxValue = max;
    }

    @Override
    public double method_6165(final double value) {
        return Double.isNaN(value) ? this.minValue : Math.clamp(value, this.minValue, this.maxValue);
    }
}
