/*
 * A Brigadier argument type that parses '@' and one target letter, then an optional bracketed list
 * of name=value options. Each option is looked up in SubLevelSelectorModifiers and applies its
 * value to the new SubLevelSelector. parse only builds the selector; matching happens later, when
 * the command calls select. Suggestions offer only the three bare selectors.
 */
package dev.ryanhcode.sable.command.argument;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import dev.ryanhcode.sable.Sable;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.command.v2.ArgumentTypeRegistry;
import net.minecraft.class_2319;

/**
 * Parses a sub-level selector: {@code @s} (the source's sub-level), {@code @a} (all),
 * {@code @n} (the nearest), then optional {@code [name=value,...]} options
 */
public class SubLevelSelectorArgument implements ArgumentType<SubLevelSelector> {

    /**
     * Registers the argument type, so that the command tree holding it can be sent to clients
     */
    public static void register() {
        // Registered under Sable.sablePath("sub_levels"), with subLevels as the factory that
        // produces instances.
        ArgumentTypeRegistry.registerArgumentType(Sable.sablePath("sub_levels"), SubLevelSelectorArgument.class, class_2319.method_41999(SubLevelSelectorArgument::subLevels));
    }

    public static SubLevelSelectorArgument subLevels() {
        // The type holds no state, so each call returns a fresh, interchangeable instance.
        return new SubLevelSelectorArgument();
    }

    public static SubLevelSelector getSelector(final CommandContext<?> context, final String name) {
        // Returns the selector that parse stored under this argument name.
        return context.getArgument(name, SubLevelSelector.class);
    }

    @Override
    public SubLevelSelector parse(final StringReader reader) throws CommandSyntaxException {
        // Fails on empty input, on a first character other than '@', and on a bare '@' with
        // nothing after it.
        if (!reader.canRead() || reader.read() != '@' || !reader.canRead()) {
            throw SubLevelSelectorModifiers.error(reader, "Expected a sub-level selector: @s, @a or @n");
        }
        // Consumes the letter right after '@'; any letter other than s, a or n is an error.
        final SubLevelSelector selector = new SubLevelSelector(switch (reader.read()) {
            case 's' -> SubLevelSelector.Target.SELF;
            case 'a' -> SubLevelSelector.Target.ALL;
            case 'n' -> SubLevelSelector.Target.NEAREST;
            default -> throw SubLevelSelectorModifiers.error(reader, "Unknown sub-level selector type");
        });

        // Options are read only if '[' comes straight after the letter.
        if (reader.canRead() && reader.peek() == '[') {
            reader.skip();
            reader.skipWhitespace();
            // Stops at ']', so an empty list "[]" is accepted.
            while (reader.canRead() && reader.peek() != ']') {
                final int start = reader.getCursor();
                // Brigadier's unquoted characters exclude '=', so reading the name stops at the
                // equals sign.
                final String name = reader.readUnquotedString();
                final SubLevelSelectorModifiers.Modifier modifier = SubLevelSelectorModifiers.get(name);
                if (modifier == null) {
                    // Rewinds the cursor so the error points at the start of the unknown name.
                    reader.setCursor(start);
                    throw SubLevelSelectorModifiers.error(reader, "Unknown option '" + name + "'");
                }
                reader.skipWhitespace();
                expect(reader, '=');
                reader.skipWhitespace();
                // Options apply in order, so a repeated option overwrites the value of an earlier
                // one.
                modifier.apply(reader, selector);
                reader.skipWhitespace();
                // A missing comma ends the list, so "[limit=1 distance=2]" fails at the ']' check.
                // A trailing comma, as in "[limit=1,]", is accepted.
                if (!reader.canRead() || reader.peek() != ',') {
                    break;
                }
                reader.skip();
                reader.skipWhitespace();
            }
            expect(reader, ']');
        }
        return selector;
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(final CommandContext<S> context, final SuggestionsBuilder builder) {
        for (final String selector : new String[]{"@s", "@a", "@n"}) {
            // Matches against the raw remaining text, and suggests no options.
            if (selector.startsWith(builder.getRemaining())) {
                builder.suggest(selector);
            }
        }
        return builder.buildFuture();
    }

    private static void expect(final StringReader reader, final char c) throws CommandSyntaxException {
        // Consumes the character only when it matches; otherwise the error's context is the
        // current cursor.
        if (!reader.canRead() || reader.peek() != c) {
            throw SubLevelSelectorModifiers.error(reader, "Expected '" + c + "'");
        }
        reader.skip();
    }
}
