// Stand-in for Minecraft 1.21.1's net.minecraft.network.packet.s2c.play.EntitySpawnS2CPacket (intermediary class_2604): only the members this mod calls.
package net.minecraft;

public class class_2604 implements class_2596<class_2602> {
    public double method_11174() { return 0; }
    public double method_11175() { return 0; }
    public double method_11176() { return 0; }
}
