// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.Frustum (intermediary class_4604): only the members this mod calls.
package net.minecraft;

public class class_4604 {
}
