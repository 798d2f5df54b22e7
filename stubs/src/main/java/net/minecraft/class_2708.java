// Stand-in for Minecraft 1.21.1's net.minecraft.network.packet.s2c.play.PlayerPositionLookS2CPacket (intermediary class_2708): only the members this mod calls.
package net.minecraft;

public record class_2708(double x, double y, double z, float yaw, float pitch, java.util.Set<?> flags, int teleportId) implements class_2596<class_2602> {
}
