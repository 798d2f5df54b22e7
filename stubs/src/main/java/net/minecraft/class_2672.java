// Stand-in for Minecraft 1.21.1's net.minecraft.network.packet.s2c.play.ChunkDataS2CPacket (intermediary class_2672): only the members this mod calls.
package net.minecraft;

public class class_2672 implements class_2596<class_2602> {
    public int method_11523() { return 0; }
    public int method_11524() { return 0; }
}
