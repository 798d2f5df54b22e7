// Stand-in for Brigadier's CommandDispatcher: holds the command tree, parses input along it and runs the command reached.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(final LiteralArgumentBuilder<S> command) {
        final LiteralCommandNode<S> build = command.build();
        this.root.addChild(build);
        return build;
    }

    public RootCommandNode<S> getRoot() {
        return this.root;
    }

    /**
     * Unlike Brigadier's execute, this runs the reached node's command once, with no redirect,
     * fork or result-consumer handling.
     */
    public int execute(final String input, final S source) throws CommandSyntaxException {
        final CommandContext<S> context = this.parseNodes(this.root, new StringReader(input), source, new HashMap<>());
        return context.getCommand().run(context);
    }

    /**
     * Follows the tree from the node, whose token ends at the reader's cursor, to the end of the input. Where
     * several children could read the next token, the one whose error comes furthest is reported.
     */
    private CommandContext<S> parseNodes(final CommandNode<S> node, final StringReader reader, final S source, final Map<String, Object> arguments) throws CommandSyntaxException {
        if (!reader.canRead()) {
            if (node.getCommand() == null) {
                throw error(node == this.root ? "Unknown command" : "Unknown or incomplete command", reader);
            }
            return new CommandContext<>(source, reader.getString(), arguments, node.getCommand());
        }
        if (node != this.root) {
            reader.skip();
        }
        final int start = reader.getCursor();
        CommandSyntaxException best = null;
        for (final CommandNode<S> child : this.relevantNodes(node, reader)) {
            if (!child.canUse(source)) {
                continue;
            }
            try {
                final Map<String, Object> childArguments = new HashMap<>(arguments);
                child.parse(reader, childArguments);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw error("Expected whitespace to end one argument, but found trailing data", reader);
                }
                // The search returns through the first usable child whose subtree parses to the
                // end, whereas Brigadier parses every candidate and keeps the best result.
                return this.parseNodes(child, reader, source, childArguments);
            } catch (final CommandSyntaxException e) {
                if (best == null || e.getCursor() > best.getCursor()) {
                    best = e;
                }
                reader.setCursor(start);
            }
        }
        throw best != null ? best : error(node == this.root ? "Unknown command" : "Incorrect argument for command", reader);
    }

    /**
     * A literal child matching the next word is the only candidate; otherwise every argument child is.
     */
    private Collection<CommandNode<S>> relevantNodes(final CommandNode<S> node, final StringReader reader) {
        final List<CommandNode<S>> arguments = new ArrayList<>();
        for (final CommandNode<S> child : node.getChildren()) {
            if (!(child instanceof final LiteralCommandNode<S> literal)) {
                arguments.add(child);
            } else if (literal.matches(reader)) {
                return List.of(child);
            }
        }
        return arguments;
    }

    /**
     * Completions for the last token of the input.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(final String input, final S source) {
        final List<Suggestion> result = new ArrayList<>();
        this.collectSuggestions(this.root, new StringReader(input), source, new HashMap<>(), result);
        return CompletableFuture.completedFuture(new Suggestions(List.copyOf(result)));
    }

    private void collectSuggestions(final CommandNode<S> node, final StringReader reader, final S source, final Map<String, Object> arguments, final List<Suggestion> result) {
        final int start = reader.getCursor();
        final boolean lastToken = reader.getString().indexOf(' ', start) < 0;
        for (final CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            reader.setCursor(start);
            final Map<String, Object> childArguments = new HashMap<>(arguments);
            try {
                child.parse(reader, childArguments);
                if (reader.canRead()) {
                    if (reader.peek() == ' ') {
                        reader.skip();
                        this.collectSuggestions(child, reader, source, childArguments, result);
                    }
                    continue;
                }
            } catch (final CommandSyntaxException e) {
                if (!lastToken) {
                    continue;
                }
            }
            try {
                final CommandContext<S> context = new CommandContext<>(source, reader.getString(), arguments, null);
                result.addAll(child.listSuggestions(context, new SuggestionsBuilder(reader.getString(), start)).join().getList());
            } catch (final CommandSyntaxException e) {
                // A child whose suggestions fail offers none.
            }
        }
    }

    private static CommandSyntaxException error(final String message, final StringReader reader) {
        return new SimpleCommandExceptionType(new LiteralMessage(message)).createWithContext(reader);
    }
}
