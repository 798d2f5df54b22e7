// Stand-in for Minecraft 1.21.1's net.minecraft.network.DisconnectionInfo (intermediary class_9812): only the members this mod calls.
package net.minecraft;

public record class_9812(class_2561 reason) {
}
