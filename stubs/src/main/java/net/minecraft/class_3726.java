// Stand-in for Minecraft 1.21.1's net.minecraft.block.ShapeContext (intermediary class_3726): only the members this mod calls.
package net.minecraft;

public interface class_3726 {
    default boolean method_16192(class_265 arg0, class_2338 arg1, boolean arg2) { return false; }
    default boolean method_16193() { return false; }
    /** absent: the context of no entity */
    static class_3726 method_16194() { return new class_3727(false, -Double.MAX_VALUE, class_1799.field_8037, fluid -> false, null) { }; }
    /** of: the context of an entity */
    static class_3726 method_16195(class_1297 entity) { return new class_3727(entity.method_21752(), entity.method_23318(), class_1799.field_8037, fluid -> false, entity) { }; }
    default boolean method_17785(class_1792 arg0) { return false; }
    default boolean method_27866(class_3610 arg0, class_3610 arg1) { return false; }
}
