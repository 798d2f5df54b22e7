// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ai.pathing.PathContext (intermediary class_9316): only the members this mod calls.
package net.minecraft;

public class class_9316 {
    public class_2338 field_49423;
}
