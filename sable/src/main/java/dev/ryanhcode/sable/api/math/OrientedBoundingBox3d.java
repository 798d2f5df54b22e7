/*
 * Holds constants for oriented boxes; UP is the unit vector along positive Y.
 */
package dev.ryanhcode.sable.api.math;

import org.joml.Vector3d;
import org.joml.Vector3dc;

/**
 * Constants for oriented boxes.
 */
public class OrientedBoundingBox3d {

    public static final Vector3dc UP = new Vector3d(0.0, 1.0, 0.0);
}
