/*
 * Extends the end of method_5852 so blocks inside sub-levels are also handed to the entity. The
 * world-space bounds from method_5829 are taken into each intersecting sub-level's local frame
 * with the inverse of its logical pose. Every block cell inside the resulting box is then read
 * from the same level at those local coordinates and passed to method_26178 and then method_5622.
 */
package dev.ryanhcode.sable.mixin.entity.entities_in_blocks;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_128;
import net.minecraft.class_129;
import net.minecraft.class_1297;
import net.minecraft.class_148;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1297.class)
public abstract class EntityMixin {

    @Shadow
    private class_1937 field_6002;

    @Shadow
    public abstract boolean method_5805();

    @Shadow
    public abstract class_238 method_5829();

    @Shadow
    protected abstract void method_5622(class_2680 state);

    @Inject(method = "method_5852", at = @At("TAIL"))
    protected void checkInsideBlocks(final CallbackInfo ci) {
        final class_238 bounds = this.method_5829();
        // One scratch box serves every sub-level. It is reset from the world bounds at the top of
        // each iteration because transformInverse overwrites it in place.
        final BoundingBox3d localBounds = new BoundingBox3d(bounds);

        for (final SubLevel intersecting : Sable.HELPER.getAllIntersecting(this.field_6002, new BoundingBox3d(bounds))) {
            // transform aabb
            localBounds.set(bounds);
            localBounds.transformInverse(intersecting.logicalPose(), localBounds);

            // Each face is moved inward by 1.0E-7 before the cell positions are formed. A face
            // lying exactly on a whole coordinate, such as maxX 5.0, becomes 4.9999999 and so does
            // not reach into the neighbouring cell the box only touches.
            final class_2338 minPos = class_2338.method_49637(localBounds.minX + 1.0E-7, localBounds.minY + 1.0E-7, localBounds.minZ + 1.0E-7);
            final class_2338 maxPos = class_2338.method_49637(localBounds.maxX - 1.0E-7, localBounds.maxY - 1.0E-7, localBounds.maxZ - 1.0E-7);
            if (this.field_6002.method_22343(minPos, maxPos)) {
                final class_2338.class_2339 mutableBlockPos = new class_2338.class_2339();
                for (int x = minPos.method_10263(); x <= maxPos.method_10263(); x++) {
                    for (int y = minPos.method_10264(); y <= maxPos.method_10264(); y++) {
                        for (int z = minPos.method_10260(); z <= maxPos.method_10260(); z++) {
                            // This is checked for every cell because a block reaction can change
                            // method_5805. Once it is false the whole hook returns, skipping the
                            // remaining cells and any remaining sub-levels.
                            if (!this.method_5805()) return;

                            mutableBlockPos.method_10103(x, y, z);
                            final class_2680 blockState = this.field_6002.method_8320(mutableBlockPos);

                            // Any throwable is wrapped in a crash report that records the level,
                            // the cell and the block state, then rethrown as class_148.
                            try {
                                blockState.method_26178(this.field_6002, mutableBlockPos, (class_1297) (Object) this);
                                this.method_5622(blockState);
                            } catch (final Throwable throwable) {
                                final class_128 crashReport = class_128.method_560(throwable, "Colliding entity with block");
                                final class_129 crashReportCategory = crashReport.method_562("Block being collided with");
                                class_129.method_586(crashReportCategory, this.field_6002, mutableBlockPos, blockState);
                                throw new class_148(crashReport);
                            }
                        }
                    }
                }
            }
        }
    }
}
