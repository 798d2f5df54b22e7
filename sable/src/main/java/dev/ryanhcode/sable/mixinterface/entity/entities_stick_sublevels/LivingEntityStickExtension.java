package dev.ryanhcode.sable.mixinterface.entity.entities_stick_sublevels;

import net.minecraft.class_243;

/**
 * Added to class_1309: position and rotation lerps done in plot space.
 */
public interface LivingEntityStickExtension extends EntityStickExtension {

    void sable$setupLerp();

    void sable$applyLerp();

    class_243 sable$getLerpTarget();
}
