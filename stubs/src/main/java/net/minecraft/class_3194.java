// Stand-in for Minecraft 1.21.1's net.minecraft.server.world.ChunkLevelType (intermediary class_3194): only the members this mod calls.
package net.minecraft;

public enum class_3194 {
    field_13876, field_13875, field_44855, field_44856;
}
