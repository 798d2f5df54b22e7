// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ai.pathing.MobNavigation (intermediary class_1409): only the members this mod calls.
package net.minecraft;

public class class_1409 extends class_1408 {
}
