// Stand-in for Brigadier's Suggestion: one completion for the input from a position on.
package com.mojang.brigadier.suggestion;

public record Suggestion(int getStart, String getText) {
}
