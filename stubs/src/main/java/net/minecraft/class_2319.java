// Stand-in for Minecraft 1.21.1's net.minecraft.command.argument.serialize.ConstantArgumentSerializer (intermediary class_2319): only the members this mod calls.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;

import java.util.function.Supplier;

public class class_2319<A extends ArgumentType<?>> implements class_2314<A, class_2319<A>.class_7219> {
    /**
     * A serializer for an argument type without options, made anew by the supplier.
     */
    public static <A extends ArgumentType<?>> class_2319<A> method_41999(final Supplier<A> supplier) {
        return new class_2319<>();
    }

    public final class class_7219 implements class_2314.class_7217<A> {
    }
}
