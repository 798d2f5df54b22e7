// Stand-in for Minecraft 1.21.1's net.minecraft.network.packet.c2s.play.PlayerMoveC2SPacket (intermediary class_2828): only the members this mod calls.
package net.minecraft;

public abstract class class_2828 implements class_2596<class_2547> {
    public double field_12884;
    public double field_12886;
    public double field_12889;
    public boolean field_12890;
}
