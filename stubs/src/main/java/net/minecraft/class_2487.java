// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.NbtCompound (intermediary class_2487): only the members this mod calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 implements class_2520 {
    /**
     * Vanilla backs the compound with a HashMap; this LinkedHashMap keeps insertion order, so
     * method_10713 writes entries in the order they were put rather than in hash order.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    @Override
    public byte method_10711() { return field_33260; }

    public class_2487 method_10553() {
        final class_2487 copy = new class_2487();
        this.entries.forEach((key, value) -> copy.entries.put(key, value.method_10707()));
        return copy;
    }

    @Override
    public class_2520 method_10707() { return this.method_10553(); }

    @Override
    public void method_10713(final java.io.DataOutput output) throws java.io.IOException {
        for (final Map.Entry<String, class_2520> entry : this.entries.entrySet()) {
            output.writeByte(entry.getValue().method_10711());
            output.writeUTF(entry.getKey());
            entry.getValue().method_10713(output);
        }
        output.writeByte(0);
    }

    public class_2520 method_10566(final String key, final class_2520 element) { return this.entries.put(key, element); }
    public class_2520 method_10580(final String key) { return this.entries.get(key); }
    public boolean method_10545(final String key) { return this.entries.containsKey(key); }
    public void method_10551(final String key) { this.entries.remove(key); }

    public byte method_10540(final String key) {
        final class_2520 element = this.entries.get(key);
        return element == null ? 0 : element.method_10711();
    }

    /** Type 99 matches any number tag. */
    public boolean method_10573(final String key, final int type) {
        final byte actual = this.method_10540(key);
        return actual == type || type == 99 && actual >= field_33251 && actual <= field_33256;
    }

    public void method_10569(final String key, final int value) { this.entries.put(key, class_2497.method_23247(value)); }
    public void method_10582(final String key, final String value) { this.entries.put(key, class_2519.method_23256(value)); }
    public void method_10556(final String key, final boolean value) { this.entries.put(key, class_2481.method_23234(value)); }
    public void method_25927(final String key, final UUID value) { this.entries.put(key, class_2512.method_25929(value)); }

    private class_2514 number(final String key) {
        return this.entries.get(key) instanceof final class_2514 number ? number : class_2497.method_23247(0);
    }

    public int method_10550(final String key) { return this.number(key).method_10701(); }
    public boolean method_10577(final String key) { return this.number(key).method_10698() != 0; }
    public String method_10558(final String key) { return this.method_10573(key, field_33258) ? this.entries.get(key).method_10714() : ""; }
    public UUID method_25926(final String key) { return class_2512.method_25930(this.entries.get(key)); }

    public boolean method_25928(final String key) {
        return this.entries.get(key) instanceof final class_2495 array && array.method_10588().length == 4;
    }

    /** A new empty compound when the key holds none. */
    public class_2487 method_10562(final String key) {
        return this.entries.get(key) instanceof final class_2487 compound ? compound : new class_2487();
    }

    /** A new empty list when the key holds no list of the given element type. */
    public class_2499 method_10554(final String key, final int type) {
        return this.entries.get(key) instanceof final class_2499 list && (list.isEmpty() || list.method_10601() == type) ? list : new class_2499();
    }

    @Override
    public boolean equals(final Object o) { return o instanceof final class_2487 compound && compound.entries.equals(this.entries); }

    @Override
    public int hashCode() { return this.entries.hashCode(); }

    /**
     * Vanilla prints SNBT such as {a:1}; this stub prints Map.toString, such as {a=1}.
     */
    @Override
    public String toString() { return this.entries.toString(); }
}
