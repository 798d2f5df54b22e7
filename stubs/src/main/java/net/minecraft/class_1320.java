// Stand-in for Minecraft 1.21.1's net.minecraft.entity.attribute.EntityAttribute (intermediary class_1320): only the members this mod calls.
package net.minecraft;

public class class_1320 {
    private final String translationKey;
    private final double fallback;
    private boolean tracked;

    protected class_1320(final String translationKey, final double fallback) {
        this.translationKey = translationKey;
        this.fallback = fallback;
    }

    public double method_6169() { return this.fallback; }

    public class_1320 method_26829(final boolean tracked) {
        this.tracked = tracked;
        return this;
    }

    public double method_6165(final double value) { return value; }
}
