// Stand-in for Minecraft 1.21.1's net.minecraft.world.level.storage.LevelStorage (intermediary class_32): only the members this mod calls.
package net.minecraft;

public class class_32 {

    public static class class_5143 {
    }
}
