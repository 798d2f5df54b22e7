// Stand-in for Minecraft 1.21.1's net.minecraft.client.network.ClientCommonNetworkHandler (intermediary class_8673): only the members this mod calls.
package net.minecraft;

public abstract class class_8673 implements class_2547 {
    public class_2535 field_45589 = new class_2535();
}
