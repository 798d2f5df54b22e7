// Stand-in for Brigadier's CommandSyntaxException: a command that could not be parsed or run, with where it failed.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private static final int CONTEXT_AMOUNT = 10;

    private final CommandExceptionType type;
    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(final CommandExceptionType type, final Message message) {
        this(type, message, null, -1);
    }

    public CommandSyntaxException(final CommandExceptionType type, final Message message, final String input, final int cursor) {
        // Stack traces are never recorded here. Brigadier records them while its
        // ENABLE_COMMAND_STACK_TRACES flag is true, which is the default.
        super(message.getString(), null, false, false);
        this.type = type;
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    @Override
    public String getMessage() {
        final String context = this.getContext();
        return context == null ? this.message.getString() : this.message.getString() + " at position " + this.cursor + ": " + context;
    }

    /**
     * Up to ten characters of input before the error, then a marker.
     */
    public String getContext() {
        if (this.input == null || this.cursor < 0) {
            return null;
        }
        final int cursor = Math.min(this.input.length(), this.cursor);
        return (cursor > CONTEXT_AMOUNT ? "..." : "") + this.input.substring(Math.max(0, cursor - CONTEXT_AMOUNT), cursor) + "<--[HERE]";
    }

    public int getCursor() {
        return this.cursor;
    }
}
