package dev.ryanhcode.sable.mixin.portal;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_2424;
import net.minecraft.class_243;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5459;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Project the entity from the sub-level relative coordinate to an absolute world coordinate when a portal is being crossed
 */
@Mixin(class_1297.class)
public abstract class EntityMixin {

    @Shadow
    public abstract class_243 method_19538();

    @Shadow
    public abstract class_4048 method_18377(class_4050 pose);

    @Shadow
    public abstract class_4050 method_18376();

    @Shadow
    public abstract class_1937 method_37908();

    /**
     * @reason project the entity from sub-level coordinates to the world
     */
    @Overwrite
    public class_243 method_30633(final class_2350.class_2351 portalAxis, final class_5459.class_5460 portalInfo) {
        // The sub-level is found from portalInfo.field_25936, not from the entity's own position.
        final SubLevel subLevel = Sable.HELPER.getContaining(this.method_37908(), portalInfo.field_25936);
        class_243 position = method_19538();

        if (subLevel != null) {
            // Maps the position through the inverse of the sub-level pose, so it is in the same
            // frame as portalInfo.
            position = subLevel.logicalPose().transformPositionInverse(position);
        }

        // Uses the entity's size in its current pose.
        return class_2424.method_30494(portalInfo, portalAxis, position, this.method_18377(this.method_18376()));
    }
}
