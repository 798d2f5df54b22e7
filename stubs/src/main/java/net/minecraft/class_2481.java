// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.NbtByte (intermediary class_2481): only the members this mod calls.
package net.minecraft;

public class class_2481 extends class_2514 {
    private class_2481(final byte value) {
        super(value);
    }

    public static class_2481 method_23233(final byte value) { return new class_2481(value); }

    public static class_2481 method_23234(final boolean value) { return new class_2481((byte) (value ? 1 : 0)); }

    @Override
    public byte method_10711() { return field_33251; }

    @Override
    public void method_10713(final java.io.DataOutput output) throws java.io.IOException { output.writeByte(this.method_10698()); }
}
