// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.NbtString (intermediary class_2519): only the members this mod calls.
package net.minecraft;

public class class_2519 implements class_2520 {
    private final String value;

    private class_2519(final String value) {
        this.value = value;
    }

    public static class_2519 method_23256(final String value) { return new class_2519(value); }

    @Override
    public byte method_10711() { return field_33258; }

    @Override
    public class_2520 method_10707() { return this; }

    @Override
    public void method_10713(final java.io.DataOutput output) throws java.io.IOException { output.writeUTF(this.value); }

    @Override
    public String method_10714() { return this.value; }

    @Override
    public boolean equals(final Object o) { return o instanceof final class_2519 s && s.value.equals(this.value); }

    @Override
    public int hashCode() { return this.value.hashCode(); }

    /**
     * Always uses double quotes. Minecraft's NbtString picks single quotes when a double quote
     * comes first.
     */
    @Override
    public String toString() { return '"' + this.value.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
