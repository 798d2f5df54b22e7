// Stand-in for Minecraft 1.21.1's net.minecraft.entity.attribute.DefaultAttributeContainer (intermediary class_5132): only the members this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5132 {
    private final Map<class_6880<class_1320>, Double> baseValues;

    class_5132(final Map<class_6880<class_1320>, Double> baseValues) {
        this.baseValues = Map.copyOf(baseValues);
    }

    public boolean method_27310(final class_6880<class_1320> attribute) { return this.baseValues.containsKey(attribute); }

    public double method_26864(final class_6880<class_1320> attribute) {
        final Double base = this.baseValues.get(attribute);
        if (base == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute);
        }
        return base;
    }

    /**
     * Gives the stored base value clamped by its attribute, since this stub keeps only base
     * values, while the game's container reads the value from attribute instances that can carry
     * modifiers.
     */
    public double method_26861(final class_6880<class_1320> attribute) { return attribute.comp_349().method_6165(this.method_26864(attribute)); }

    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> baseValues = new HashMap<>();

        public class_5133 method_26867(final class_6880<class_1320> attribute) { return this.method_26868(attribute, attribute.comp_349().method_6169()); }

        public class_5133 method_26868(final class_6880<class_1320> attribute, final double baseValue) {
            this.baseValues.put(attribute, baseValue);
            return this;
        }

        public class_5132 method_26866() { return new class_5132(this.baseValues); }
    }
}
