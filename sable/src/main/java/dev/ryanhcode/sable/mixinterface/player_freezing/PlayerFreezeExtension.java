package dev.ryanhcode.sable.mixinterface.player_freezing;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3dc;

/**
 * Holds a player at an anchor on a sub-level until that sub-level is loaded
 */
public interface PlayerFreezeExtension {

    @Nullable UUID sable$getFrozenToSubLevel();

    /**
     * The anchor, local to the sub-level's plot
     */
    @Nullable Vector3dc sable$getFrozenToSubLevelAnchor();

    void sable$tickStopFreezing();

    /**
     * Freezes the player to the anchor of the sub-level; a null id ends the freeze
     */
    void sable$freezeTo(@Nullable UUID subLevelId, @Nullable Vector3dc localAnchor);

    /**
     * Moves the player to the anchor through the sub-level's pose
     */
    void sable$teleport();
}
