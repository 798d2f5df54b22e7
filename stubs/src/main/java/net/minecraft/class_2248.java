// Stand-in for Minecraft 1.21.1's net.minecraft.block.Block (intermediary class_2248): only the members this mod calls.
package net.minecraft;

public class class_2248 extends class_4970 {
    private final class_2680 defaultState;

    public class_2248(final class_4970.class_2251 settings) {
        super(settings);
        this.defaultState = new class_2680(this);
    }

    public final class_2680 method_9564() {
        return this.defaultState;
    }

    public void method_36993(class_1937 arg0, java.util.function.Supplier arg1, class_1799 arg2) { }
    /**
     * Empty here, unlike Minecraft, where landing zeroes the entity's vertical velocity.
     */
    public void method_9502(class_1922 arg0, class_1297 arg1) { }
    public void method_9577(class_1937 arg0, class_2338 arg1, class_1799 arg2) { }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
