// Stand-in for Minecraft 1.21.1's net.minecraft.client.sound.Source (intermediary class_4224): only the members this mod calls.
package net.minecraft;

public class class_4224 {
    public int field_18893;
}
