// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.NbtFloat (intermediary class_2494): only the members this mod calls.
package net.minecraft;

public class class_2494 extends class_2514 {
    private class_2494(final float value) {
        super(value);
    }

    public static class_2494 method_23244(final float value) { return new class_2494(value); }

    @Override
    public byte method_10711() { return field_33255; }

    @Override
    public void method_10713(final java.io.DataOutput output) throws java.io.IOException { output.writeFloat(this.method_10700()); }
}
