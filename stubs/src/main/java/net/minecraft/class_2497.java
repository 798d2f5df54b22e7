// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.NbtInt (intermediary class_2497): only the members this mod calls.
package net.minecraft;

public class class_2497 extends class_2514 {
    private class_2497(final int value) {
        super(value);
    }

    public static class_2497 method_23247(final int value) { return new class_2497(value); }

    @Override
    public byte method_10711() { return field_33253; }

    @Override
    public void method_10713(final java.io.DataOutput output) throws java.io.IOException { output.writeInt(this.method_10701()); }
}
