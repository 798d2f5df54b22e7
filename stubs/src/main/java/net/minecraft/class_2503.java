// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.NbtLong (intermediary class_2503): only the members this mod calls.
package net.minecraft;

public class class_2503 extends class_2514 {
    private class_2503(final long value) {
        super(value);
    }

    public static class_2503 method_23251(final long value) { return new class_2503(value); }

    @Override
    public byte method_10711() { return field_33254; }

    @Override
    public void method_10713(final java.io.DataOutput output) throws java.io.IOException { output.writeLong(this.method_10699()); }
}
