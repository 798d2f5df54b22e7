// Stand-in for Minecraft 1.21.1's net.minecraft.network.packet.s2c.play.BlockUpdateS2CPacket (intermediary class_2626): only the members this mod calls.
package net.minecraft;

public class class_2626 implements class_2596<class_2602> {
    public class_2338 field_12052;
}
