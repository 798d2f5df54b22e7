package dev.ryanhcode.sable.mixin.entity.entity_pathfinding;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1314;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_5535;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

/**
 * Get the entity's position from the plot's local space instead of the global space.
 */
@Mixin(class_5535.class)
public class RandomPosMixin {

    /**
     * Offsets the random position by the mob's position in the local space of the sub-level tracking it
     */
    @Overwrite
    public static class_2338 method_31537(final class_1314 mob, final int range, final class_5819 random, final class_2338 pos) {
        // Null when no sub-level tracks the mob. The world position is then used unchanged, as in
        // the vanilla path.
        final SubLevel trackingSubLevel = Sable.HELPER.getTrackingSubLevel(mob);

        class_243 effectiveMobPos = mob.method_19538();
        if (trackingSubLevel != null) {
            effectiveMobPos = trackingSubLevel.logicalPose().transformPositionInverse(effectiveMobPos);
        }

        int ox = pos.method_10263();
        int oz = pos.method_10260();

        // The range > 1 guard keeps the bound range / 2 at 1 or more. For example, 5
        // gives 2, while 1 would give 0.
        if (mob.method_18410() && range > 1) {
            final class_2338 blockPos = mob.method_18412();

            // The nudge always points toward blockPos. A mob at a larger X than blockPos has ox
            // reduced, and a mob at or below it has ox increased.
            if (effectiveMobPos.method_10216() > blockPos.method_10263()) {
                ox -= random.method_43048(range / 2);
            } else {
                ox += random.method_43048(range / 2);
            }

            if (effectiveMobPos.method_10215() > blockPos.method_10260()) {
                oz -= random.method_43048(range / 2);
            } else {
                oz += random.method_43048(range / 2);
            }
        }

        // The offsets are added to the local position, so a tracked mob gets a local-space result.
        // For example, ox 3 plus local x 10.7 gives 13.7.
        return class_2338.method_49637(ox + effectiveMobPos.method_10216(), pos.method_10264() + effectiveMobPos.method_10214(),
                oz + effectiveMobPos.method_10215());
    }

}
