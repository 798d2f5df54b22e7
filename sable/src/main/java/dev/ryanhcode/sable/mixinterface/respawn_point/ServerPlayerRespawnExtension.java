package dev.ryanhcode.sable.mixinterface.respawn_point;

import it.unimi.dsi.fastutil.Pair;

import java.util.UUID;

import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;

/**
 * A respawn point kept as a tracking point, so it follows the sub-level it was set on
 */
public interface ServerPlayerRespawnExtension {

    /**
     * The tracking point of the respawn position, null when it is not on a sub-level
     */
    @Nullable UUID sable$getRespawnPoint();

    /**
     * Freezes this (respawned) player as the respawn lookup of the old player queued
     */
    void sable$takeQueuedFreezeFrom(class_3222 oldPlayer);

    /**
     * The sub-level id and local anchor the respawn lookup found
     */
    @Nullable Pair<UUID, Vector3d> sable$getQueuedFreeze();
}
