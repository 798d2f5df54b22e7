// Stand-in for Minecraft 1.21.1's net.minecraft.fluid.FluidState (intermediary class_3610): only the members this mod calls.
package net.minecraft;

public class class_3610 {
    private final class_3611 fluid;

    public class_3610(final class_3611 fluid) {
        this.fluid = fluid;
    }

    /** The surface height in the block: none for no fluid, a still source's otherwise (no flowing levels here). */
    public float method_15763(final class_1922 world, final class_2338 pos) {
        return this.method_15769() ? 0.0f : 8.0f / 9.0f;
    }

    public boolean method_15767(final class_6862<class_3611> tag) {
        return class_7923.field_41173.method_47983(this.fluid).method_40220(tag);
    }

    public boolean method_15769() {
        return this.fluid == class_3612.field_15906;
    }

    public class_3611 method_15772() {
        return this.fluid;
    }
}
