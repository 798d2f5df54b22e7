// Stand-in for Minecraft 1.21.1's net.minecraft.client.sound.AbstractSoundInstance (intermediary class_1102): only the members this mod calls.
package net.minecraft;

public abstract class class_1102 {
}
