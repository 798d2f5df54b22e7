// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.entity.LivingEntityRenderer (intermediary class_922): only the members this mod calls.
package net.minecraft;

public abstract class class_922<T extends class_1309, M> extends class_897<T> {
}
