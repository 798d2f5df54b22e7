package dev.ryanhcode.sable.api.particle;

/**
 * Lets a particle class opt out of leaving, or colliding with, the sub-level it moves with
 */
public interface ParticleSubLevelKickable {

    /**
     * Whether the particle stops moving with its sub-level once it leaves the sub-level's bounds
     */
    boolean sable$shouldKickFromTracking();

    /**
     * Whether the particle is stopped by the blocks of the sub-level it moves with
     */
    boolean sable$shouldCollideWithTrackingSubLevel();
}
