// Stand-in for Minecraft 1.21.1's net.minecraft.world.tick.ChunkTickScheduler (intermediary class_6755): only the members this mod calls.
package net.minecraft;

public class class_6755<T> implements class_6756<T> {
    public java.util.List field_35528;
    public java.util.Set field_35529;
}
