// Stand-in for Minecraft 1.21.1's net.minecraft.command.argument.EntityAnchorArgumentType (intermediary class_2183): only the members this mod calls.
package net.minecraft;

public class class_2183 {

    public static enum class_2184 {
        field_9851, field_9853;
    }
}
