// Stand-in for Brigadier's CommandContext: the source, the input and the parsed arguments of a command.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;

import java.lang.invoke.MethodType;
import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final String input;
    /**
     * Parsed values are held directly. Brigadier stores ParsedArgument entries here, which also
     * carry each token's input range.
     */
    private final Map<String, Object> arguments;
    private final Command<S> command;

    public CommandContext(final S source, final String input, final Map<String, Object> arguments, final Command<S> command) {
        this.source = source;
        this.input = input;
        this.arguments = arguments;
        this.command = command;
    }

    public S getSource() {
        return this.source;
    }

    public Command<S> getCommand() {
        return this.command;
    }

    @SuppressWarnings("unchecked")
    public <V> V getArgument(final String name, final Class<V> clazz) {
        final Object value = this.arguments.get(name);
        if (value == null) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        final Class<?> type = MethodType.methodType(clazz).wrap().returnType();
        if (!type.isInstance(value)) {
            throw new IllegalArgumentException("Argument '" + name + "' is defined as " + value.getClass().getSimpleName() + ", not " + clazz);
        }
        return (V) value;
    }
}
