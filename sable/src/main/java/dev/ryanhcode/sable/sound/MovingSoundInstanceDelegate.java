package dev.ryanhcode.sable.sound;

/**
 * Moves a sound played in a sub-level's plot along with the sub-level
 */
public class MovingSoundInstanceDelegate {
}
