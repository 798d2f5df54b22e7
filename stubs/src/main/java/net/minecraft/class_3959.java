// Stand-in for Minecraft 1.21.1's net.minecraft.world.RaycastContext (intermediary class_3959): only the members this mod calls.
package net.minecraft;

public class class_3959 {
    public class_3959.class_3960 field_17555;
    public class_3959.class_242 field_17556;
    public class_3726 field_17557;
    public class_243 method_17747() { return null; }
    public class_265 method_17748(class_2680 arg0, class_1922 arg1, class_2338 arg2) { return null; }
    public class_265 method_17749(class_3610 arg0, class_1922 arg1, class_2338 arg2) { return null; }
    public class_243 method_17750() { return null; }

    public static enum class_242 {
        field_1348, field_1345, field_1347;
    }

    public static enum class_3960 {
        field_17558, field_17559, field_16, field_23142;
    }
}
