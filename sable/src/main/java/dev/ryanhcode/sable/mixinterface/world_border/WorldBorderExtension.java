package dev.ryanhcode.sable.mixinterface.world_border;

import net.minecraft.class_1937;

/**
 * Added to class_2784: the level the world border belongs to.
 */
public interface WorldBorderExtension {

    void sable$setLevel(class_1937 level);
}
