// Stand-in for Minecraft 1.21.1's net.minecraft.network.packet.s2c.play.UnloadChunkS2CPacket (intermediary class_2666): only the members this mod calls.
package net.minecraft;

public record class_2666(class_1923 comp_1726) implements class_2596<class_2602> {
    @Override
    public void method_11054(final class_2602 listener) { listener.method_11107(this); }
}
