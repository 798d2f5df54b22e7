// Stand-in for Minecraft 1.21.1's net.minecraft.structure.StructureTemplateManager (intermediary class_3485): only the members this mod calls.
package net.minecraft;

public class class_3485 {
}
