// Stand-in for Minecraft 1.21.1's net.minecraft.world.entity.EntityTrackingStatus (intermediary class_5584): only the members this mod calls.
package net.minecraft;

public enum class_5584 {
    field_27289, field_27290, field_27291, field_27292;
    public static class_5584 method_31884(class_3194 arg0) { return null; }
}
