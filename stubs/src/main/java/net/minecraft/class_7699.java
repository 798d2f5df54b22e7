// Stand-in for Minecraft 1.21.1's net.minecraft.resource.featuretoggle.FeatureSet (intermediary class_7699): only the members this mod calls.
package net.minecraft;

public class class_7699 {
}
