/*
 * Replaces the check of whether the player is close enough to a bed. When the bed block belongs to
 * a sub-level, the player's world position is first moved into that sub-level's local space, where
 * the bed's block coordinates are measured.
 */
package dev.ryanhcode.sable.mixin.respawn_point.sleeping;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(class_3222.class)
public abstract class ServerPlayerMixin extends class_1297 {

    public ServerPlayerMixin(final class_1299<?> entityType, final class_1937 level) {
        super(entityType, level);
    }

    /**
     * @reason Transform based on subLevels
     */
    @Overwrite
    private boolean method_26287(final class_2338 blockPos) {
        final class_243 bedPos = class_243.method_24955(blockPos);
        class_243 pos = this.method_19538();

        final SubLevel subLevel = Sable.HELPER.getContaining(this.method_37908(), blockPos);
        // Null means the bed is in the ordinary world, and the player position is compared as it
        // is.
        if (subLevel != null) {
            // check proximity in local-space
            pos = subLevel.logicalPose().transformPositionInverse(pos);
        }

        // This is a box test, not a sphere: a local offset of (2.9, 1.5, -3.0) passes, while (3.1,
        // 0, 0) fails, because the vertical allowance is 2 against 3 on each horizontal axis.
        return Math.abs(pos.field_1352 - bedPos.method_10216()) <= 3.0 && Math.abs(pos.field_1351 - bedPos.method_10214()) <= 2.0 && Math.abs(pos.field_1350 - bedPos.method_10215()) <= 3.0;
    }
}
