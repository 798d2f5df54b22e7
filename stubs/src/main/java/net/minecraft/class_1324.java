// Stand-in for Minecraft 1.21.1's net.minecraft.entity.attribute.EntityAttributeInstance (intermediary class_1324): only the members this mod calls; no modifiers.
package net.minecraft;

public class class_1324 {
    private final class_6880<class_1320> type;
    private double baseValue;

    public class_1324(final class_6880<class_1320> type, final double baseValue) {
        this.type = type;
        this.baseValue = baseValue;
    }

    public void method_6192(final double baseValue) { this.baseValue = baseValue; }

    public double method_6194() { return this.type.comp_349().method_6165(this.baseValue); }
}
