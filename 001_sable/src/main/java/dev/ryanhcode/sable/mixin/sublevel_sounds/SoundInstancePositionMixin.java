package dev.ryanhcode.sable.mixin.sublevel_sounds;

import dev.ryanhcode.sable.sound.MovingSoundInstanceDelegate;
import dev.ryanhcode.sable.sound.SoundInstanceDelegated;

import net.minecraft.class_1102;
import net.minecraft.class_243;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * A sound played in a sub-level's plot is heard where the sub-level is: the sound system reads its position
 * from the delegate, each time it asks
 */
@Mixin(class_1102.class)
public abstract class SoundInstancePositionMixin {

    @Shadow protected double field_5439;
    @Shadow protected double field_5450;
    @Shadow protected double field_5449;

    @Unique
    private boolean sable$delegateChecked;

    @Inject(method = "method_4784", at = @At("HEAD"), cancellable = true)
    private void sable$getX(final CallbackInfoReturnable<Double> cir) {
        final MovingSoundInstanceDelegate delegate = this.sable$getDelegate();
        if (delegate != null) {
            cir.setReturnValue(delegate.getPosition().field_1352);
        }
    }

    @Inject(method = "method_4779", at = @At("HEAD"), cancellable = true)
    private void sable$getY(final CallbackInfoReturnable<Double> cir) {
        final MovingSoundInstanceDelegate delegate = this.sable$getDelegate();
        if (delegate != null) {
            cir.setReturnValue(delegate.getPosition().field_1351);
        }
    }

    @Inject(method = "method_4778", at = @At("HEAD"), cancellable = true)
    private void sable$getZ(final CallbackInfoReturnable<Double> cir) {
        final MovingSoundInstanceDelegate delegate = this.sable$getDelegate();
        if (delegate != null) {
            cir.setReturnValue(delegate.getPosition().field_1350);
        }
    }

    /**
     * The delegate, looked up from the sound's position the first time the sound system asks for it
     */
    @Unique
    private MovingSoundInstanceDelegate sable$getDelegate() {
        final SoundInstanceDelegated delegated = (SoundInstanceDelegated) this;
        if (!this.sable$delegateChecked) {
            this.sable$delegateChecked = true;
            delegated.setDelegate(MovingSoundInstanceDelegate.of(class_310.method_1551().field_1687, new class_243(this.field_5439, this.field_5450, this.field_5449)));
        }
        return delegated.getDelegate();
    }
}
