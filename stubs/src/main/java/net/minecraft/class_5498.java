// Stand-in for Minecraft 1.21.1's net.minecraft.client.option.Perspective (intermediary class_5498): only the members this mod calls.
package net.minecraft;

public enum class_5498 {
    field_26664, field_26665, field_26666;
    private static final class_5498[] field_26667 = values();

    /** next: the camera type after this one, cycling */
    public class_5498 method_31036() { return field_26667[(this.ordinal() + 1) % field_26667.length]; }
}
