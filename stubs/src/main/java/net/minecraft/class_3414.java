// Stand-in for Minecraft 1.21.1's net.minecraft.sound.SoundEvent (intermediary class_3414): only the members this mod calls.
package net.minecraft;

public class class_3414 {
}
