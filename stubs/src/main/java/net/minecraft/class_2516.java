// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.NbtShort (intermediary class_2516): only the members this mod calls.
package net.minecraft;

public class class_2516 extends class_2514 {
    private class_2516(final short value) {
        super(value);
    }

    public static class_2516 method_23254(final short value) { return new class_2516(value); }

    @Override
    public byte method_10711() { return field_33252; }

    @Override
    public void method_10713(final java.io.DataOutput output) throws java.io.IOException { output.writeShort(this.method_10696()); }
}
