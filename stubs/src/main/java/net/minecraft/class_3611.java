// Stand-in for Minecraft 1.21.1's net.minecraft.fluid.Fluid (intermediary class_3611): only the members this mod calls.
package net.minecraft;

public abstract class class_3611 {
    private final class_3610 defaultState = new class_3610(this);

    public boolean method_15780(final class_3611 fluid) {
        return fluid == this;
    }

    public class_3610 method_15785() {
        return this.defaultState;
    }
}
