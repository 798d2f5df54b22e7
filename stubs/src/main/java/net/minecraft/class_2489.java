// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.NbtDouble (intermediary class_2489): only the members this mod calls.
package net.minecraft;

public class class_2489 extends class_2514 {
    private class_2489(final double value) {
        super(value);
    }

    public static class_2489 method_23241(final double value) { return new class_2489(value); }

    @Override
    public byte method_10711() { return field_33256; }

    @Override
    public void method_10713(final java.io.DataOutput output) throws java.io.IOException { output.writeDouble(this.method_10697()); }
}
