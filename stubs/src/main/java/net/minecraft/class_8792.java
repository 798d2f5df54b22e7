// Stand-in for Minecraft 1.21.1's net.minecraft.server.network.ConnectedClientData (intermediary class_8792): only the members this mod calls.
package net.minecraft;

public record class_8792(com.mojang.authlib.GameProfile profile) {
}
