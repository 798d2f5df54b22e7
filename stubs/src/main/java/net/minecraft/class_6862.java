// Stand-in for Minecraft 1.21.1's net.minecraft.registry.tag.TagKey (intermediary class_6862): only the members this mod calls.
package net.minecraft;

/** comp_326 is the registry, comp_327 the tag's id. */
public record class_6862<T>(class_5321<? extends class_2378<T>> comp_326, class_2960 comp_327) {
    public static <T> class_6862<T> method_40092(final class_5321<? extends class_2378<T>> registry, final class_2960 id) {
        return new class_6862<>(registry, id);
    }

    @Override
    public String toString() {
        return "TagKey[" + this.comp_326.method_29177() + " / " + this.comp_327 + "]";
    }
}
