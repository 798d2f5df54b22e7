/*
 * Wraps a vanilla reload listener so that Fabric's resource reload registration can identify it by
 * an id. The id and the listener are fixed at construction, and each reload call is forwarded
 * unchanged.
 */
package dev.ryanhcode.sable.fabric;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * Gives a reload listener the id Fabric registers it under, and hands each reload to it.
 */
public final class ResourceReloadDelegate implements IdentifiableResourceReloadListener {

    private final class_2960 id;
    private final class_3302 delegate;

    public ResourceReloadDelegate(final class_2960 id, final class_3302 delegate) {
        this.id = id;
        this.delegate = delegate;
    }

    @Override
    public class_2960 getFabricId() {
        // Fabric uses this id when it registers the listener and sets its place in the reload
        // order.
        return this.id;
    }

    @Override
    public CompletableFuture<Void> method_25931(final class_3302.class_4045 synchronizer, final class_3300 manager, final class_3695 prepareProfiler, final class_3695 applyProfiler, final Executor prepareExecutor, final Executor applyExecutor) {
        // All six arguments pass straight through, and the delegate's future is returned as is.
        return this.delegate.method_25931(synchronizer, manager, prepareProfiler, applyProfiler, prepareExecutor, applyExecutor);
    }
}
