// Stand-in for Minecraft 1.21.1's net.minecraft.network.packet.s2c.play.EntityPositionS2CPacket (intermediary class_2777): only the members this mod calls.
package net.minecraft;

public class class_2777 implements class_2596<class_2602> {
    public void method_55949(class_2540 arg0) { }
}
