// Stand-in for Minecraft 1.21.1's net.minecraft.client.network.ClientPlayNetworkHandler (intermediary class_634): only the members this mod calls.
package net.minecraft;

public class class_634 extends class_8673 implements class_2602 {
    public class_638 field_3699;
    public class_2535 method_48296() { return this.field_45589; }
}
