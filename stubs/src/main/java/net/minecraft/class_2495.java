// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.NbtIntArray (intermediary class_2495): only the members this mod calls.
package net.minecraft;

public class class_2495 implements class_2520 {
    private final int[] value;

    public class_2495(final int[] value) {
        this.value = value;
    }

    public int[] method_10588() { return this.value; }

    @Override
    public byte method_10711() { return field_33261; }

    @Override
    public class_2520 method_10707() { return new class_2495(this.value.clone()); }

    @Override
    public void method_10713(final java.io.DataOutput output) throws java.io.IOException {
        output.writeInt(this.value.length);
        for (final int element : this.value) {
            output.writeInt(element);
        }
    }

    @Override
    public boolean equals(final Object o) { return o instanceof final class_2495 a && java.util.Arrays.equals(a.value, this.value); }

    @Override
    public int hashCode() { return java.util.Arrays.hashCode(this.value); }

    /**
     * Vanilla prints SNBT such as [I;1,2]; this stub prints Arrays.toString, such as [1, 2].
     */
    @Override
    public String toString() { return java.util.Arrays.toString(this.value); }
}
