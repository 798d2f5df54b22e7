// Stand-in for Minecraft 1.21.1's net.minecraft.network.packet.s2c.play.BlockUpdateS2CPacket (intermediary class_2626): only the members this mod calls.
package net.minecraft;

public class class_2626 implements class_2596<class_2602> {
    /**
     * This field is public and mutable here. In Minecraft it is private final.
     */
    public class_2338 field_12052;
    private final class_2680 field_12051;

    public class_2626(final class_1922 world, final class_2338 pos) {
        this.field_12052 = pos.method_10062();
        this.field_12051 = world.method_8320(pos);
    }

    public class_2338 method_11309() { return this.field_12052; }
    public class_2680 method_11308() { return this.field_12051; }

    @Override
    public void method_11054(final class_2602 listener) { listener.method_11136(this); }
}
