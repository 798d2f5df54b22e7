/*
 * Adds a step to class_723 that runs after each method_3069 call. It removes the particle through
 * method_3085 once its new position is occluded in the WaterOcclusionContainer of field_3851. Both
 * ParticleSubLevelKickable hooks return false, so these particles are never kicked from tracking
 * and never collide with their tracked sub-level.
 */
package dev.ryanhcode.sable.mixin.particle;

import dev.ryanhcode.sable.api.particle.ParticleSubLevelKickable;
import dev.ryanhcode.sable.sublevel.water_occlusion.WaterOcclusionContainer;

import net.minecraft.class_243;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_723;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_723.class)
public abstract class SuspendedParticleMixin extends class_703 implements ParticleSubLevelKickable {

    protected SuspendedParticleMixin(final class_638 clientLevel, final double x, final double y, final double z) {
        super(clientLevel, x, y, z);
    }

    // remove the particle once it ends up in occluded water
    @Override
    public void method_3069(final double x, final double y, final double z) {
        // The move runs first so the occlusion test sees the post-move position. A null container
        // skips the test.
        super.method_3069(x, y, z);

        final WaterOcclusionContainer<?> container = WaterOcclusionContainer.getContainer(this.field_3851);
        if (container != null && container.isOccluded(new class_243(this.field_3874, this.field_3854, this.field_3871))) {
            method_3085();
        }
    }

    @Override
    public boolean sable$shouldKickFromTracking() {
        return false;
    }

    @Override
    public boolean sable$shouldCollideWithTrackingSubLevel() {
        return false;
    }
}
