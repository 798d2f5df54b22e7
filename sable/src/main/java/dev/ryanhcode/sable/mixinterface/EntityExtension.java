package dev.ryanhcode.sable.mixinterface;

import net.minecraft.class_243;

/**
 * Added to class_1297: collides a displacement with the regular world only.
 */
public interface EntityExtension {

    /**
     * The part of the motion the entity can make against the world's blocks, sub-levels left out
     */
    class_243 sable$vanillaCollide(class_243 motion);
}
