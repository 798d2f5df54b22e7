// Stand-in for Minecraft 1.21.1's net.minecraft.command.argument.IdentifierArgumentType (intermediary class_2232): only the members this mod calls.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

/** An id of lowercase letters, digits and {@code _-./}, with an optional {@code namespace:}. */
public class class_2232 implements ArgumentType<class_2960> {
    public static class_2232 method_9441() { return new class_2232(); }

    public static class_2960 method_9443(final CommandContext<class_2168> context, final String name) {
        return context.getArgument(name, class_2960.class);
    }

    /**
     * Unlike Minecraft's, this type does not override getExamples, so it offers Brigadier's
     * default empty list.
     */
    @Override
    public class_2960 parse(final StringReader reader) throws CommandSyntaxException {
        final int start = reader.getCursor();
        while (reader.canRead() && (reader.peek() >= 'a' && reader.peek() <= 'z' || reader.peek() >= '0' && reader.peek() <= '9' || "_-./:".indexOf(reader.peek()) >= 0)) {
            reader.skip();
        }
        if (reader.getCursor() == start) {
            throw new SimpleCommandExceptionType(new LiteralMessage("Invalid ID")).createWithContext(reader);
        }
        return class_2960.method_60654(reader.getString().substring(start, reader.getCursor()));
    }
}
