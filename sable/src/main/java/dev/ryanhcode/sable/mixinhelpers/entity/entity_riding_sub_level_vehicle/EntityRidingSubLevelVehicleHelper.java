/*
 * Computes a riding entity's position carried through a sub-level's logical pose, with the pose
 * applied at eye height rather than at the feet. The two-argument form does this only when
 * EntitySubLevelUtil.shouldKick allows it; otherwise it returns the current position.
 */
package dev.ryanhcode.sable.mixinhelpers.entity.entity_riding_sub_level_vehicle;

import dev.ryanhcode.sable.api.entity.EntitySubLevelUtil;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1297;
import net.minecraft.class_243;

public class EntityRidingSubLevelVehicleHelper {

    public static class_243 kickRidingEntity(final class_1297 entity, final SubLevel subLevel) {
        if (EntitySubLevelUtil.shouldKick(entity)) {
            return kickRidingEntity(entity, entity.method_19538(), subLevel);
        }
        return entity.method_19538();
    }

    /**
     * The eye offset is added back unrotated. With eyes 1.62 above the feet, the result is the
     * transformed eye point minus 1.62 on y.
     */
    public static class_243 kickRidingEntity(final class_1297 entity, final class_243 position, final SubLevel subLevel) {
        final class_243 eyePosition = entity.method_33571();
        final class_243 feetPosition = entity.method_19538();

        // transform the eye position by the sub-level pose, then shift back down to the feet
        return subLevel.logicalPose()
                .transformPosition(position.method_1019(eyePosition.method_1020(feetPosition)))
                .method_1019(feetPosition.method_1020(eyePosition));
    }
}
