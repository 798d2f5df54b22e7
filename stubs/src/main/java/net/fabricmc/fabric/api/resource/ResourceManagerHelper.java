// Stand-in for Fabric API's ResourceManagerHelper (resource-loader-v0): the reload listeners of each resource type.
package net.fabricmc.fabric.api.resource;

import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);

    private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

    private ResourceManagerHelper() {
    }

    public static ResourceManagerHelper get(final class_3264 type) {
        return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper());
    }

    public void registerReloadListener(final IdentifiableResourceReloadListener listener) {
        for (final IdentifiableResourceReloadListener registered : this.listeners) {
            if (registered.getFabricId().equals(listener.getFabricId())) {
                throw new IllegalStateException("Reload listener " + listener.getFabricId() + " is already registered");
            }
        }
        this.listeners.add(listener);
    }

    /**
     * Host side: the registered listeners, in registration order.
     */
    public List<IdentifiableResourceReloadListener> getReloadListeners() {
        return Collections.unmodifiableList(this.listeners);
    }

    /**
     * Host side: reloads every registered listener from the given resource manager on the calling thread, in
     * registration order, and waits for all of them.
     */
    public void reload(final class_3300 manager) {
        final class_3302.class_4045 synchronizer = CompletableFuture::completedFuture;
        final class_3695 profiler = new class_3695() {
        };
        final Executor executor = Runnable::run;
        final CompletableFuture<?>[] reloads = new CompletableFuture<?>[this.listeners.size()];
        for (int i = 0; i < reloads.length; i++) {
            reloads[i] = this.listeners.get(i).method_25931(synchronizer, manager, profiler, profiler, executor, executor);
        }
        CompletableFuture.allOf(reloads).join();
    }
}
