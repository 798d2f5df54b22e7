// Stand-in for Brigadier's StringReader: reads words, quoted strings and numbers from command input.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.function.Function;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(final String string) {
        this.string = string;
    }

    public String getString() {
        return this.string;
    }

    public int getCursor() {
        return this.cursor;
    }

    public void setCursor(final int cursor) {
        this.cursor = cursor;
    }

    public String getRemaining() {
        return this.string.substring(this.cursor);
    }

    public boolean canRead(final int length) {
        return this.cursor + length <= this.string.length();
    }

    public boolean canRead() {
        return this.canRead(1);
    }

    public char peek() {
        return this.string.charAt(this.cursor);
    }

    public char read() {
        return this.string.charAt(this.cursor++);
    }

    public void skip() {
        this.cursor++;
    }

    public void skipWhitespace() {
        while (this.canRead() && Character.isWhitespace(this.peek())) {
            this.skip();
        }
    }

    public static boolean isAllowedInUnquotedString(final char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
    }

    public String readUnquotedString() {
        final int start = this.cursor;
        while (this.canRead() && isAllowedInUnquotedString(this.peek())) {
            this.skip();
        }
        return this.string.substring(start, this.cursor);
    }

    public String readQuotedString() throws CommandSyntaxException {
        if (!this.canRead()) {
            return "";
        }
        final char quote = this.peek();
        if (quote != '"' && quote != '\'') {
            throw this.error("Expected quote to start a string");
        }
        this.skip();
        final StringBuilder result = new StringBuilder();
        boolean escaped = false;
        while (this.canRead()) {
            final char c = this.read();
            if (escaped) {
                if (c != quote && c != '\\') {
                    this.cursor--;
                    throw this.error("Invalid escape sequence '" + c + "' in quoted string");
                }
                result.append(c);
                escaped = false;
            } else if (c == '\\') {
                escaped = true;
            } else if (c == quote) {
                return result.toString();
            } else {
                result.append(c);
            }
        }
        throw this.error("Unclosed quoted string");
    }

    public String readString() throws CommandSyntaxException {
        return this.canRead() && (this.peek() == '"' || this.peek() == '\'') ? this.readQuotedString() : this.readUnquotedString();
    }

    public int readInt() throws CommandSyntaxException {
        return this.readNumber(Integer::parseInt, "integer");
    }

    public double readDouble() throws CommandSyntaxException {
        return this.readNumber(Double::parseDouble, "double");
    }

    private <T> T readNumber(final Function<String, T> parser, final String kind) throws CommandSyntaxException {
        final int start = this.cursor;
        while (this.canRead() && (this.peek() >= '0' && this.peek() <= '9' || this.peek() == '.' || this.peek() == '-')) {
            this.skip();
        }
        final String number = this.string.substring(start, this.cursor);
        try {
            return parser.apply(number);
        } catch (final NumberFormatException e) {
            this.cursor = start;
            throw this.error(number.isEmpty() ? "Expected " + kind : "Invalid " + kind + " '" + number + "'");
        }
    }

    /**
     * Every error is a fresh SimpleCommandExceptionType carrying plain text, whereas Brigadier
     * throws its built-in reader exception types.
     */
    private CommandSyntaxException error(final String message) {
        return new SimpleCommandExceptionType(new LiteralMessage(message)).createWithContext(this);
    }
}
