// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.AbstractNbtNumber (intermediary class_2514): only the members this mod calls.
package net.minecraft;

public abstract class class_2514 implements class_2520 {
    private final Number value;

    class_2514(final Number value) {
        this.value = value;
    }

    public Number method_10702() { return this.value; }
    public long method_10699() { return this.value.longValue(); }
    public int method_10701() { return this.value.intValue(); }
    public short method_10696() { return this.value.shortValue(); }
    public byte method_10698() { return this.value.byteValue(); }
    public double method_10697() { return this.value.doubleValue(); }
    public float method_10700() { return this.value.floatValue(); }

    @Override
    public class_2520 method_10707() { return this; }

    @Override
    public boolean equals(final Object o) {
        return o != null && o.getClass() == this.getClass() && this.value.equals(((class_2514) o).value);
    }

    @Override
    public int hashCode() { return this.value.hashCode(); }

    /**
     * Vanilla prints SNBT with a type suffix, such as 1b or 2.0d; this stub prints the bare
     * number.
     */
    @Override
    public String toString() { return this.value.toString(); }
}
