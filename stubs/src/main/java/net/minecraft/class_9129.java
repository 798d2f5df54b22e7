// Stand-in for Minecraft 1.21.1's net.minecraft.network.RegistryByteBuf (intermediary class_9129): only the members this mod calls.
package net.minecraft;

public class class_9129 extends class_2540 {
    public class_9129(final io.netty.buffer.ByteBuf buf) {
        super(buf);
    }
}
