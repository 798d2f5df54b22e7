// Stand-in for Minecraft 1.21.1's net.minecraft.text.Text (intermediary class_2561): only the members this mod calls.
package net.minecraft;

public interface class_2561 extends com.mojang.brigadier.Message {
    /** The literal text, or the key of a translatable text (no language is loaded). */
    String method_10851();

    @Override
    default String getString() { return this.method_10851(); }

    static class_5250 method_43470(final String text) { return new class_5250(text); }

    static class_5250 method_43471(final String key) { return new class_5250(key); }

    static class_5250 method_43469(final String key, final Object... args) { return new class_5250(key); }
}
