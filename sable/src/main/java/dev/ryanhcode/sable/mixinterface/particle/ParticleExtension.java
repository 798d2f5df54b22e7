package dev.ryanhcode.sable.mixinterface.particle;

import dev.ryanhcode.sable.sublevel.ClientSubLevel;

import net.minecraft.class_243;

/**
 * Added to class_703: takes a particle made in a plot out to the world, and carries it along with its sub-level.
 */
public interface ParticleExtension {

    void sable$initialKickOut();

    void sable$moveWithInheritedVelocity();

    void sable$setTrackingSubLevel(ClientSubLevel subLevel, class_243 position);
}
