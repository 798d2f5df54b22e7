// Stand-in for Minecraft 1.21.1's net.minecraft.server.network.EntityTrackerEntry (intermediary class_3231): only the members this mod calls.
package net.minecraft;

public class class_3231 {
}
