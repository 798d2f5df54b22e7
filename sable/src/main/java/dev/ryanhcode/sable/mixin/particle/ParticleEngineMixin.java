/*
 * Routes every particle through ParticleExtension. On add and before each tick it calls
 * sable$initialKickOut, and after each tick it calls sable$moveWithInheritedVelocity. Crack
 * particles built in method_3054 get extra handling when their spawn point lies inside a
 * sub-level. Their velocity is turned into global space before method_3075 scales it and turned
 * back into local space afterwards. The particle is then set to track that sub-level from its
 * spawn position.
 */
package dev.ryanhcode.sable.mixin.particle;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.mixinterface.particle.ParticleExtension;
import dev.ryanhcode.sable.sublevel.ClientSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_638;
import net.minecraft.class_702;
import net.minecraft.class_703;
import net.minecraft.class_727;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_702.class)
public abstract class ParticleEngineMixin {

    @Shadow
    protected class_638 field_3834;

    @Shadow
    public abstract void method_3058(final class_703 particle);

    // register when added, in case it was already moved internally/created without initialKickOut
    @Inject(method = "method_3058", at = @At(value = "TAIL"))
    private void sable$onParticleAdd(final class_703 particle, CallbackInfo ci) {
        ((ParticleExtension) particle).sable$initialKickOut();
    }

    // Kick out particles before tick, move them with their inherited velocity after
    @WrapOperation(
            method = "*",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_703;method_3070()V")
    )
    private void sable$onParticleTick(class_703 instance, Operation<Void> original) {
        // The cast requires every class_703 to implement ParticleExtension; any that doesn't fails
        // here with a ClassCastException.
        final ParticleExtension extension = (ParticleExtension) instance;

        // Kick-out runs before the original tick and inherited movement runs after it, so the
        // inherited velocity is applied on top of the particle's own update for that tick.
        extension.sable$initialKickOut();
        original.call(instance);
        extension.sable$moveWithInheritedVelocity();
    }

    // region Transform crack particles
    @Redirect(
            method = "method_3054",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_727;method_3075(F)Lnet/minecraft/class_703;"
            )
    )
    private class_703 sable$addCrackParticle(final class_727 particle, final float amount, @Local(argsOnly = true) final class_2338 pos, @Local final class_2680 state) {
        // The position is captured before method_3075 runs, and the containing sub-level is looked
        // up from that point in field_3834.
        final class_243 particlePosition = new class_243(particle.field_3874, particle.field_3854, particle.field_3871);
        final SubLevel subLevel = Sable.HELPER.getContaining(this.field_3834, particlePosition);

        final class_243 velocity;

        if (subLevel != null) {
            // The velocity is taken as local to the sub-level. transformNormal maps it into global
            // space so method_3075 scales the global vector, and transformNormalInverse then maps
            // the result back to local space.
            velocity = new class_243(particle.field_3852, particle.field_3869, particle.field_3850);
            final class_243 globalVelocity = subLevel.logicalPose().transformNormal(velocity);
            particle.field_3852 = globalVelocity.field_1352;
            particle.field_3869 = globalVelocity.field_1351;
            particle.field_3850 = globalVelocity.field_1350;

            particle.method_3075(amount);

            final var localVelocity = subLevel.logicalPose().transformNormalInverse(new class_243(particle.field_3852, particle.field_3869, particle.field_3850));
            particle.field_3852 = localVelocity.field_1352;
            particle.field_3869 = localVelocity.field_1351;
            particle.field_3850 = localVelocity.field_1350;

            ((ParticleExtension) particle).sable$setTrackingSubLevel((ClientSubLevel) subLevel, particlePosition);
            return particle;
        } else {
            // In this branch method_3075's own return value is passed through. The sub-level
            // branch ignores that return value and returns particle itself.
            return particle.method_3075(amount);
        }
    }
    // endregion
}
