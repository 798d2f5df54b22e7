package dev.ryanhcode.sable.physics.impl.vox3d;

import dev.ryanhcode.sable.api.block.BlockWithSubLevelCollisionCallback;
import dev.ryanhcode.sable.api.physics.callback.BlockSubLevelCollisionCallback;
import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;

import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

/**
 * The Vox3D physics backend's start: it hands the backend to the core
 */
public final class SableVox3DMod {

    private SableVox3DMod() {
    }

    /**
     * Steps the server sub-levels' bodies each tick, first of the observers, and gives their rigid body handles
     */
    public static void init() {
        final Vox3DPhysicsBackend backend = new Vox3DPhysicsBackend();
        SubLevelContainer.addFirstObserver(backend);
        RigidBodyHandle.setBackend(backend::getHandle);
    }

    /**
     * The block's reaction to a sub-level hitting it, if it has one
     */
    static @Nullable BlockSubLevelCollisionCallback getCallback(final class_2680 state) {
        return state.method_26204() instanceof final BlockWithSubLevelCollisionCallback withCallback ? withCallback.sable$getCallback() : null;
    }
}
