// Stand-in for Brigadier's SuggestionsBuilder: collects completions for the input from a start position.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String input;
    private final int start;
    private final List<Suggestion> result = new ArrayList<>();

    public SuggestionsBuilder(final String input, final int start) {
        this.input = input;
        this.start = start;
    }

    public String getRemaining() {
        return this.input.substring(this.start);
    }

    public String getRemainingLowerCase() {
        return this.getRemaining().toLowerCase(Locale.ROOT);
    }

    public SuggestionsBuilder suggest(final String text) {
        if (!text.equals(this.getRemaining())) {
            this.result.add(new Suggestion(this.start, text));
        }
        return this;
    }

    public Suggestions build() {
        // The given order and duplicates are kept. Brigadier's Suggestions.create drops duplicate
        // texts and sorts the rest ignoring case.
        return new Suggestions(List.copyOf(this.result));
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(this.build());
    }
}
