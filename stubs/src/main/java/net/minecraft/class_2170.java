// Stand-in for Minecraft 1.21.1's net.minecraft.server.command.CommandManager (intermediary class_2170): only the members this mod calls.
package net.minecraft;

public class class_2170 {
    public enum class_5364 {
        field_25419, field_25420, field_25421
    }
}
