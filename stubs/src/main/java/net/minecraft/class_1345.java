// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ai.goal.EatGrassGoal (intermediary class_1345): only the members this mod calls.
package net.minecraft;

public class class_1345 {
}
