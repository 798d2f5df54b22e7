// Stand-in for Minecraft 1.21.1's net.minecraft.fluid.Fluids (intermediary class_3612): only the members this mod calls.
package net.minecraft;

public class class_3612 {
    /** No fluid; the only fluid the stand-in levels hold. */
    public static final class_3611 field_15906 = class_2378.method_10230(class_7923.field_41173, class_2960.method_60655("minecraft", "empty"), new class_3611() {
    });
}
