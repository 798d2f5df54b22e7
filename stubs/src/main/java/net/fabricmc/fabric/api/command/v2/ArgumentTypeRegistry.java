// Stand-in for Fabric API's ArgumentTypeRegistry (command-api-v2): registers custom command argument types by id.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.arguments.ArgumentType;
import net.minecraft.class_2314;
import net.minecraft.class_2960;

import java.util.HashMap;
import java.util.Map;

/**
 * Ignores the serializer; Fabric API registers it under the id.
 */
public final class ArgumentTypeRegistry {
    private static final Map<Class<?>, class_2960> IDS = new HashMap<>();

    private ArgumentTypeRegistry() {
    }

    public static <A extends ArgumentType<?>, T extends class_2314.class_7217<A>> void registerArgumentType(final class_2960 id, final Class<? extends A> clazz, final class_2314<A, T> serializer) {
        IDS.put(clazz, id);
    }
}
