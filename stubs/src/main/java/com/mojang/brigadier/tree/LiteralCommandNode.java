// Stand-in for Brigadier's LiteralCommandNode: a node matched by one exact word.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    private final String literal;

    public LiteralCommandNode(final String literal, final Command<S> command, final Predicate<S> requirement) {
        super(command, requirement);
        this.literal = literal;
    }

    @Override
    public String getName() {
        return this.literal;
    }

    /**
     * Whether the input at the reader's cursor is this literal followed by a space or the end.
     */
    public boolean matches(final StringReader reader) {
        final int end = reader.getCursor() + this.literal.length();
        return reader.getString().startsWith(this.literal, reader.getCursor()) && (end == reader.getString().length() || reader.getString().charAt(end) == ' ');
    }

    @Override
    public void parse(final StringReader reader, final Map<String, Object> arguments) throws CommandSyntaxException {
        if (!this.matches(reader)) {
            // Each failure creates a new SimpleCommandExceptionType. Brigadier throws its shared
            // built-in literalIncorrect type, which has the same message text.
            throw new SimpleCommandExceptionType(new LiteralMessage("Expected literal " + this.literal)).createWithContext(reader);
        }
        reader.setCursor(reader.getCursor() + this.literal.length());
    }

    @Override
    public CompletableFuture<Suggestions> listSuggestions(final CommandContext<S> context, final SuggestionsBuilder builder) {
        if (this.literal.toLowerCase(Locale.ROOT).startsWith(builder.getRemainingLowerCase())) {
            return builder.suggest(this.literal).buildFuture();
        }
        return Suggestions.empty();
    }
}
