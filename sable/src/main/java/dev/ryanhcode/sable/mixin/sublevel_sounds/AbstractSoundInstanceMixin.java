/*
 * Gives every class_1102 instance a slot for a MovingSoundInstanceDelegate, stored and returned
 * through the SoundInstanceDelegated interface.
 */
package dev.ryanhcode.sable.mixin.sublevel_sounds;

import dev.ryanhcode.sable.sound.MovingSoundInstanceDelegate;
import dev.ryanhcode.sable.sound.SoundInstanceDelegated;

import net.minecraft.class_1102;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_1102.class)
public class AbstractSoundInstanceMixin implements SoundInstanceDelegated {

    @Unique
    private MovingSoundInstanceDelegate sable$delegate;

    @Override
    public MovingSoundInstanceDelegate getDelegate() {
        return this.sable$delegate;
    }

    @Override
    public void setDelegate(final MovingSoundInstanceDelegate delegate) {
        this.sable$delegate = delegate;
    }
}
