package dev.ryanhcode.sable.mixinterface.entity.pathfinding;

import net.minecraft.class_1937;

/**
 * Added to class_11: marks a path computed in plot space, whose nodes are taken to the world.
 */
public interface PathExtension {

    void sable$setLocalPath(class_1937 level, boolean project);
}
