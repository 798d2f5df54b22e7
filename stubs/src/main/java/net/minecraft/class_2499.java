// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.NbtList (intermediary class_2499): only the members this mod calls.
package net.minecraft;

/** Holds tags of one type; that type is set by the first tag added and forgotten once the list is empty. */
public class class_2499 extends java.util.AbstractList<class_2520> implements class_2520 {
    private final java.util.List<class_2520> list = new java.util.ArrayList<>();
    private byte type;

    public class_2520 get(int i) { return list.get(i); }
    public int size() { return list.size(); }

    @Override
    public class_2520 set(final int i, final class_2520 element) {
        this.checkType(element);
        return this.list.set(i, element);
    }

    @Override
    public void add(final int i, final class_2520 element) {
        this.checkType(element);
        this.list.add(i, element);
    }

    @Override
    public class_2520 remove(final int i) {
        final class_2520 removed = this.list.remove(i);
        if (this.list.isEmpty()) {
            this.type = 0;
        }
        return removed;
    }

    /**
     * Vanilla refuses any end tag (type 0) with UnsupportedOperationException; this check accepts
     * one.
     */
    private void checkType(final class_2520 element) {
        final byte elementType = element.method_10711();
        if (this.type == 0 || this.list.isEmpty()) {
            this.type = elementType;
        } else if (this.type != elementType) {
            throw new UnsupportedOperationException("Trying to add tag of type " + elementType + " to list of type " + this.type);
        }
    }

    public byte method_10601() { return this.type; }

    /**
     * Vanilla returns the default (empty compound, 0, 0.0) for an index outside the list; these
     * three getters throw IndexOutOfBoundsException instead.
     */
    public class_2487 method_10602(final int i) { return this.list.get(i) instanceof final class_2487 compound ? compound : new class_2487(); }
    public int method_10600(final int i) { return this.list.get(i) instanceof final class_2497 value ? value.method_10701() : 0; }
    public double method_10611(final int i) { return this.list.get(i) instanceof final class_2489 value ? value.method_10697() : 0.0; }

    @Override
    public byte method_10711() { return field_33259; }

    @Override
    public class_2520 method_10707() {
        final class_2499 copy = new class_2499();
        this.list.forEach(element -> copy.add(element.method_10707()));
        return copy;
    }

    @Override
    public void method_10713(final java.io.DataOutput output) throws java.io.IOException {
        output.writeByte(this.list.isEmpty() ? 0 : this.type);
        output.writeInt(this.list.size());
        for (final class_2520 element : this.list) {
            element.method_10713(output);
        }
    }
}
