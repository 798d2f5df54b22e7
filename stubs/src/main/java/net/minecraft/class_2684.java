// Stand-in for Minecraft 1.21.1's net.minecraft.network.packet.s2c.play.EntityS2CPacket (intermediary class_2684): only the members this mod calls.
package net.minecraft;

public abstract class class_2684 implements class_2596<class_2602> {

    public static class class_2685 extends class_2684 {
        public class_2684.class_2685 method_34138(class_2540 arg0) { return null; }
        public void method_55890(class_2540 arg0) { }
    }

    public static class class_2686 extends class_2684 {
        public class_2684.class_2686 method_34139(class_2540 arg0) { return null; }
        public void method_55891(class_2540 arg0) { }
    }
}
