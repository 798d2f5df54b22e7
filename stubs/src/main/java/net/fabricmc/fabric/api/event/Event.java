// Stand-in for Fabric API's Event: keeps its listeners and builds the invoker that calls them all.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.function.Function;

public final class Event<T> {
    private final Function<T[], T> invokerFactory;
    private T[] listeners;
    private T invoker;

    @SuppressWarnings("unchecked")
    Event(final Class<? super T> type, final Function<T[], T> invokerFactory) {
        this.invokerFactory = invokerFactory;
        this.listeners = (T[]) Array.newInstance(type, 0);
        this.invoker = invokerFactory.apply(this.listeners);
    }

    /**
     * Unlike Fabric API, appends with no lock, no null check and no phase.
     */
    public void register(final T listener) {
        this.listeners = Arrays.copyOf(this.listeners, this.listeners.length + 1);
        this.listeners[this.listeners.length - 1] = listener;
        this.invoker = this.invokerFactory.apply(this.listeners);
    }

    public T invoker() {
        return this.invoker;
    }
}
