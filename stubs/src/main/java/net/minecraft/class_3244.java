// Stand-in for Minecraft 1.21.1's net.minecraft.server.network.ServerPlayNetworkHandler (intermediary class_3244): only the members this mod calls.
package net.minecraft;

public class class_3244 implements class_2547 {
    public class_3222 field_14140;

    public class_3244(final class_3222 player) {
        this.field_14140 = player;
        player.field_13987 = this;
    }

    /**
     * Packets reach the local client through the loopback in ClientPlayNetworking.
     */
    public void method_14364(final class_2596<?> packet) {
        if (packet instanceof final class_2658 customPayload) {
            net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.deliver(this.field_14140, customPayload.comp_1646());
        } else {
            net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.deliverPacket(this.field_14140, packet);
        }
    }
    public void method_14363(double arg0, double arg1, double arg2, float arg3, float arg4) { }
}
