// Stand-in for Minecraft 1.21.1's net.minecraft.server.WorldGenerationProgressListener (intermediary class_3949): only the members this mod calls.
package net.minecraft;

public interface class_3949 {
}
