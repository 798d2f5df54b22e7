package dev.ryanhcode.sable.physics.impl.vox3d;

import dev.ryanhcode.sable.api.block.BlockWithSubLevelCollisionCallback;
import dev.ryanhcode.sable.api.physics.callback.BlockSubLevelCollisionCallback;
import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.physics.callback.BeehiveBlockCallback;
import dev.ryanhcode.sable.physics.callback.BellBlockCallback;
import dev.ryanhcode.sable.physics.callback.ExplosiveBlockCallback;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2248;
import net.minecraft.class_2530;
import net.minecraft.class_2680;
import net.minecraft.class_3709;
import net.minecraft.class_4481;

import org.jetbrains.annotations.Nullable;

/**
 * The Vox3D physics backend's start: it hands the backend to the core
 */
public final class SableVox3DMod {

    /**
     * The block reactions that the impact mixins give their block classes, for where the mixins
     * are not applied
     */
    private static final Map<Class<?>, BlockSubLevelCollisionCallback> CALLBACKS = new HashMap<>();

    private static @Nullable Vox3DPhysicsBackend backend;

    private SableVox3DMod() {
    }

    /**
     * Steps the server sub-levels' bodies each tick, first of the observers, and gives their rigid body handles; once only
     */
    public static void init() {
        if (backend != null) {
            return;
        }
        CALLBACKS.put(class_3709.class, BellBlockCallback.INSTANCE);
        CALLBACKS.put(class_4481.class, BeehiveBlockCallback.INSTANCE);
        CALLBACKS.put(class_2530.class, ExplosiveBlockCallback.INSTANCE);

        backend = new Vox3DPhysicsBackend();
        SubLevelContainer.addFirstObserver(backend);
        RigidBodyHandle.setBackend(backend::getHandle);
    }

    /**
     * The block's reaction to a sub-level hitting it, if it has one
     */
    static @Nullable BlockSubLevelCollisionCallback getCallback(final class_2680 state) {
        final class_2248 block = state.method_26204();
        if (block instanceof final BlockWithSubLevelCollisionCallback withCallback) {
            return withCallback.sable$getCallback();
        }
        return CALLBACKS.get(block.getClass());
    }
}
