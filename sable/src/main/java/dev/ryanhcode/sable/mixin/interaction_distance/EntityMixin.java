package dev.ryanhcode.sable.mixin.interaction_distance;

import dev.ryanhcode.sable.Sable;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

/**
 * This is for faking distance to other entities, taking sub-levels into account.
 */
@Mixin(class_1297.class)
public abstract class EntityMixin {

    @Shadow
    public abstract class_243 method_19538();

    @Shadow
    public abstract class_1937 method_37908();

    /**
     * @reason Faking distance from the interacting entity to this entity
     */
    @Overwrite
    public float method_5739(final class_1297 entity) {
        // The helper gives a squared distance, so this takes the square root: a squared value of
        // 25.0 returns 5.0. The float cast drops precision beyond about seven digits.
        final class_1937 level = this.method_37908();
        final double distanceSquared = Sable.HELPER.distanceSquaredWithSubLevels(level,
                this.method_19538(),
                entity.method_19538());

        return (float) Math.sqrt(distanceSquared);
    }

    /**
     * @reason Faking distance from the interacting position to this entity
     */
    @Overwrite
    public double method_5649(final double x, final double y, final double z) {
        // Unlike method_5739, this returns the squared distance as is, with no square root.
        final class_1937 level = this.method_37908();

        return Sable.HELPER.distanceSquaredWithSubLevels(level, this.method_19538(), x, y, z);
    }

    /**
     * @reason Faking distance from the interacting position to this entity
     */
    @Overwrite
    public double method_5707(final class_243 pos) {
        // Also returns the squared distance unchanged.
        final class_1937 level = this.method_37908();

        return Sable.HELPER.distanceSquaredWithSubLevels(level, this.method_19538(), pos);
    }
}
