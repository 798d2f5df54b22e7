// Stand-in for Minecraft 1.21.1's net.minecraft.util.Identifier (intermediary class_2960): only the members this mod calls.
package net.minecraft;

public final class class_2960 implements Comparable<class_2960> {
    private final String namespace;
    private final String path;

    private class_2960(final String namespace, final String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /**
     * There is no validation here. Minecraft's Identifier throws on characters outside its allowed
     * sets.
     */
    public static class_2960 method_60655(final String namespace, final String path) { return new class_2960(namespace, path); }

    /** Parses {@code namespace:path}; no colon means the {@code minecraft} namespace. */
    public static class_2960 method_60654(final String id) {
        final int colon = id.indexOf(':');
        // This is also unvalidated, unlike Minecraft, which throws for invalid characters.
        return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    public String method_12836() { return this.namespace; }
    public String method_12832() { return this.path; }

    @Override
    public int compareTo(final class_2960 o) {
        final int byPath = this.path.compareTo(o.path);
        return byPath != 0 ? byPath : this.namespace.compareTo(o.namespace);
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof final class_2960 id && id.namespace.equals(this.namespace) && id.path.equals(this.path);
    }

    @Override
    public int hashCode() { return 31 * this.namespace.hashCode() + this.path.hashCode(); }

    @Override
    public String toString() { return this.namespace + ":" + this.path; }
}
