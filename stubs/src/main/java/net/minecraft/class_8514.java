// Stand-in for Minecraft 1.21.1's net.minecraft.world.event.Vibrations (intermediary class_8514): only the members this mod calls.
package net.minecraft;

/**
 * Defaults here return null or false, or do nothing, unless overridden.
 */
public interface class_8514 {

    public static interface class_5719 {
        default class_5716 method_51300() { return null; }
    }

    public static class class_8515 {
    }

    public static interface class_8517 {
        default boolean method_51405(class_3218 arg0, class_8514.class_8515 arg1, class_8514.class_5719 arg2, class_7269 arg3) { return false; }
        default void method_51408(class_8514.class_8515 arg0, class_8514.class_5719 arg1, class_3218 arg2, class_7269 arg3) { }
        default void method_51409(class_3218 arg0, class_8514.class_8515 arg1, class_8514.class_5719 arg2) { }
    }
}
