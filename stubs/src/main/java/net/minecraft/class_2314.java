// Stand-in for Minecraft 1.21.1's net.minecraft.command.argument.serialize.ArgumentSerializer (intermediary class_2314): only the members this mod calls.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;

public interface class_2314<A extends ArgumentType<?>, T extends class_2314.class_7217<A>> {

    interface class_7217<A extends ArgumentType<?>> {
    }
}
