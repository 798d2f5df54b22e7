/*
 * A static registry that maps option names to Modifier readers, in insertion order.
 * registerModifiers must run before any selector is parsed, or get returns null and every option
 * is reported as unknown. Each modifier reads its value from the reader and sets a field on the
 * selector. On a bad value, a modifier rewinds the reader to the value's start and throws a syntax
 * error from error.
 */
package dev.ryanhcode.sable.command.argument;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

/**
 * The options of the sub-level selector, as in {@code @a[limit=1,distance=..10,id=<uuid>]}
 */
public final class SubLevelSelectorModifiers {

    /**
     * A shared static map; registering an existing name replaces its modifier.
     */
    private static final Map<String, Modifier> MODIFIERS = new LinkedHashMap<>();

    private SubLevelSelectorModifiers() {
    }

    public static void register(final String name, final Modifier modifier) {
        MODIFIERS.put(name, modifier);
    }

    public static @Nullable Modifier get(final String name) {
        return MODIFIERS.get(name);
    }

    /**
     * Registers {@code limit} (at least 1), {@code distance} (a range such as {@code 5},
     * {@code ..10}, {@code 2..} or {@code 2..10}) and {@code id} (a sub-level's UUID)
     */
    public static void registerModifiers() {
        register("limit", (reader, selector) -> {
            final int start = reader.getCursor();
            // readInt raises its own syntax error when the value is not an integer.
            final int limit = reader.readInt();
            if (limit < 1) {
                reader.setCursor(start);
                throw error(reader, "Limit must be at least 1");
            }
            selector.setLimit(limit);
        });
        register("distance", (reader, selector) -> {
            final int start = reader.getCursor();
            // Dots are unquoted characters, so the whole range is read as one string.
            final String range = reader.readUnquotedString();
            final int dots = range.indexOf("..");
            try {
                // Worked cases: "..10" gives 0 to 10, "2.." gives 2 to infinity, "5" gives exactly
                // 5, and "2..10" gives 2 to 10. ".." alone gives 0 to infinity.
                final double min = dots == 0 ? 0.0 : Double.parseDouble(dots < 0 ? range : range.substring(0, dots));
                final double max = dots < 0 ? min : dots + 2 == range.length() ? Double.POSITIVE_INFINITY : Double.parseDouble(range.substring(dots + 2));
                // Negative or reversed ranges reuse the parse-failure path, as does an empty
                // string, which parseDouble rejects.
                if (min < 0.0 || max < min) {
                    throw new NumberFormatException();
                }
                selector.setDistance(min, max);
            } catch (final NumberFormatException e) {
                reader.setCursor(start);
                throw error(reader, "Invalid distance range '" + range + "'");
            }
        });
        register("id", (reader, selector) -> {
            final int start = reader.getCursor();
            final String id = reader.readUnquotedString();
            try {
                // UUID.fromString throws IllegalArgumentException on a malformed value; hex digits
                // and '-' are unquoted characters, so a UUID reads whole.
                selector.setId(UUID.fromString(id));
            } catch (final IllegalArgumentException e) {
                reader.setCursor(start);
                throw error(reader, "Invalid UUID '" + id + "'");
            }
        });
    }

    static CommandSyntaxException error(final StringReader reader, final String message) {
        // The reader's context lets the error show the input and the cursor position the caller
        // set.
        return new SimpleCommandExceptionType(new LiteralMessage(message)).createWithContext(reader);
    }

    /**
     * Reads an option's value and sets it on the selector
     */
    @FunctionalInterface
    public interface Modifier {
        void apply(StringReader reader, SubLevelSelector selector) throws CommandSyntaxException;
    }
}
