// Stand-in for Minecraft 1.21.1's net.minecraft.server.world.ServerEntityManager (intermediary class_5579): only the members this mod calls.
package net.minecraft;

public class class_5579<T extends class_5568> {
    public class_5573 field_27265;
    public boolean method_31837(long arg0) { return false; }
}
