// Stand-in for Minecraft 1.21.1's net.minecraft.network.packet.s2c.common.CustomPayloadS2CPacket (intermediary class_2658): only the members this mod calls.
package net.minecraft;

public record class_2658(class_8710 comp_1646) implements class_2596<class_2602> {
}
