// Stand-in for Minecraft 1.21.1's net.minecraft.sound.SoundCategory (intermediary class_3419): only the members this mod calls.
package net.minecraft;

public enum class_3419 {
    field_15250, field_15245;
}
