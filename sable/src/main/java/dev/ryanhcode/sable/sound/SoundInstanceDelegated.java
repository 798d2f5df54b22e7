package dev.ryanhcode.sable.sound;

/**
 * Added to class_1102: the delegate that places a sound played on a sub-level
 */
public interface SoundInstanceDelegated {

    MovingSoundInstanceDelegate getDelegate();

    void setDelegate(MovingSoundInstanceDelegate delegate);
}
