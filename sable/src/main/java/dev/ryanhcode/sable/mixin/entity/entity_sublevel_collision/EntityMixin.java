/*
 * Runs sub-level collision inside each method_5784 call before vanilla collision, and keeps the
 * sub-level an entity tracks as shared state. sable$collideRedirect calls
 * SubLevelEntityCollision.collide, passes the motion it returns to method_17835, merges both
 * results into one CollisionInfo, and updates sable$trackingSubLevel. Later in the same call,
 * sable$setOnGroundFromCollisionInfo copies those flags into the four shadowed booleans, and
 * sable$moveInject adds sub-level horizontal hits and moves non-living entities by inherited
 * motion. sable$tickInject updates tracking from the containing sub-level or vehicle. The
 * overwritten method_55667 uses the tracked sub-level to find the block state in intersecting
 * sub-levels.
 */
package dev.ryanhcode.sable.mixin.entity.entity_sublevel_collision;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.ryanhcode.sable.ActiveSableCompanion;
import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.companion.math.JOMLConversion;
import dev.ryanhcode.sable.index.SableTags;
import dev.ryanhcode.sable.mixinterface.EntityExtension;
import dev.ryanhcode.sable.mixinterface.entity.entity_sublevel_collision.EntityMovementExtension;
import dev.ryanhcode.sable.mixinterface.entity.entity_sublevel_collision.LevelExtension;
import dev.ryanhcode.sable.mixinterface.entity.entity_sublevel_collision.LivingEntityMovementExtension;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.entity_collision.SubLevelEntityCollision;

import java.util.Iterator;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_1297.class, priority = 1100)
public abstract class EntityMixin implements EntityMovementExtension {
    @Shadow
    public boolean field_5976;
    @Shadow
    public boolean field_5992;
    @Shadow
    public boolean field_36331;
    @Shadow
    public boolean field_34927;

    /**
     * Set by a collision that lands on a sub-level from below, taken from the vehicle in
     * sable$tickInject, or set through the setter; cleared once the sub-level reports isRemoved or
     * the entity is inside a sub-level.
     */
    @Unique
    private SubLevel sable$trackingSubLevel = null;
    /**
     * Only sable$setTrackingSubLevel with a non-null value and sable$setLastTrackingSubLevelID
     * write this, so direct assignments of sable$trackingSubLevel and clearing to null keep the
     * previous ID.
     */
    @Unique
    private UUID sable$lastTrackingSubLevelId = null;

    @Shadow
    private class_1937 field_6002;

    @Shadow
    private class_243 field_22467;
    @Nullable
    @Shadow
    private class_2680 field_47742;
    @Shadow
    private class_2338 field_22468;
    /**
     * This stays null until sable$collideRedirect first runs. It is read in
     * sable$setOnGroundFromCollisionInfo without a null check, so that redirect must have run
     * earlier in the same method_5784 call.
     */
    @Unique
    private SubLevelEntityCollision.CollisionInfo sable$collisionInfo = null;

    /**
     * Holds the position method_55667 last read its state from, which is a sub-level-local
     * position whenever the lookup fell through to an intersecting sub-level.
     */
    @Unique
    private class_2338 sable$inBlockStatePos = class_2338.field_10980;

    @Shadow
    protected abstract class_243 method_17835(class_243 vec3);

    @Shadow
    protected abstract boolean method_39759(class_243 vec3);

    @Shadow
    public abstract class_1937 method_37908();

    /**
     * Overwrites the collision booleans with the merged flags from sable$collideRedirect, then
     * passes verticalCollisionBelow instead of the original onGround argument, so landing on a
     * sub-level counts as ground.
     */
    @WrapOperation(method = "method_5784", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_60607(ZLnet/minecraft/class_243;)V"))
    public void sable$setOnGroundFromCollisionInfo(final class_1297 entity, final boolean onGround, final class_243 movement, final Operation<Void> original) {
        this.field_5976 = this.sable$collisionInfo.horizontalCollision;
        this.field_5992 = this.sable$collisionInfo.verticalCollision;
        this.field_36331 = this.sable$collisionInfo.verticalCollisionBelow;
        this.field_34927 = this.sable$collisionInfo.minorHorizontalCollision;

        original.call(entity, this.field_36331, movement);
    }

    @WrapOperation(
            method = "method_5784",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_2248;method_9502(Lnet/minecraft/class_1922;Lnet/minecraft/class_1297;)V"
            )
    )
    public void updateEntityAfterFallOn(final class_2248 block, final class_1922 level, final class_1297 entity, final Operation<Void> original) {
        // field_5992 has already been replaced from collision info by the time this runs, so
        // method_9502 runs only after a merged vertical collision.
        if (this.field_5992) {
            original.call(block, level, entity);
        }
    }

    /**
     * Runs sub-level collision first and gives vanilla collision only the motion left over, so the
     * entity moves by the vanilla result of the already-adjusted motion.
     */
    @Redirect(method = "method_5784", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_17835(Lnet/minecraft/class_243;)Lnet/minecraft/class_243;"))
    public class_243 sable$collideRedirect(final class_1297 entity, final class_243 collisionMotion) {
        final class_1297 self = (class_1297) (Object) this;

        // Non-living entities inherit zero velocity here; class_1309 entities supply theirs
        // through LivingEntityMovementExtension.
        class_243 inheritedVelocity = class_243.field_1353;
        if (self instanceof class_1309 livingEntity) {
            inheritedVelocity = JOMLConversion.toMojang(((LivingEntityMovementExtension) livingEntity).sable$getInheritedVelocity());
        }

        // Records the tracking sub-level and delta movement as they were before this pass, then
        // stores them on the new CollisionInfo for later readers.
        final SubLevel preTrackingSubLevel = this.sable$trackingSubLevel;
        final class_243 preDeltaMovement = this.method_18798();

        this.sable$collisionInfo = SubLevelEntityCollision.collide(entity, collisionMotion, inheritedVelocity, ((LevelExtension) this.field_6002).sable$getJOMLSink());
        this.sable$collisionInfo.preTrackingSubLevel = preTrackingSubLevel;
        this.sable$collisionInfo.preDeltaMovement = preDeltaMovement;

        // A new tracking sub-level is adopted only when the collision was also from below, so a
        // sideways contact leaves the previous tracking as it was.
        if (this.sable$collisionInfo.trackingSubLevel != null) {
            if (this.sable$collisionInfo.verticalCollisionBelow) {
                this.sable$trackingSubLevel = this.sable$collisionInfo.trackingSubLevel;
            }
        } else {
            // Server players keep their tracking sub-level
            if (!(entity instanceof class_3222)) this.sable$trackingSubLevel = null;
        }

        final class_243 beforeVanillaCollision = this.sable$collisionInfo.motion;
        final class_243 afterVanillaCollision = this.method_17835(beforeVanillaCollision);

        // An axis whose value method_20390 finds unequal after vanilla collision was cut by the
        // regular world.
        final boolean xCollision = !class_3532.method_20390(beforeVanillaCollision.field_1352, afterVanillaCollision.field_1352);
        final boolean zCollision = !class_3532.method_20390(beforeVanillaCollision.field_1350, afterVanillaCollision.field_1350);

        // Uses |= so a horizontal hit already found by the sub-level pass is not lost.
        this.sable$collisionInfo.horizontalCollision |= xCollision || zCollision;

        // A vertical collision with the regular world stops tracking the sub-level
        if (beforeVanillaCollision.field_1351 != afterVanillaCollision.field_1351) {
            this.sable$trackingSubLevel = null;
        }

        // The y values are compared exactly, unlike x and z.
        this.sable$collisionInfo.verticalCollision |= beforeVanillaCollision.field_1351 != afterVanillaCollision.field_1351;
        // Counts as below only when the requested motion pointed down. For example, y of -0.08
        // clipped to 0 sets it, while y of +0.2 stopped by a ceiling leaves it as collide set it.
        this.sable$collisionInfo.verticalCollisionBelow |= this.sable$collisionInfo.verticalCollision && collisionMotion.field_1351 < 0.0D;

        if (this.sable$collisionInfo.horizontalCollision) {
            // Recomputed only on a horizontal hit; otherwise the value from collide stays.
            this.sable$collisionInfo.minorHorizontalCollision = this.method_39759(afterVanillaCollision);
        }

        // Checked last, so no earlier branch can leave a removed sub-level tracked.
        if (this.sable$trackingSubLevel != null && this.sable$trackingSubLevel.isRemoved()) {
            this.sable$trackingSubLevel = null;
        }

        return afterVanillaCollision;
    }

    @Inject(method = "method_5784", at = @At("TAIL"))
    public void sable$moveInject(final class_1313 moverType, final class_243 movement, final CallbackInfo ci) {
        // Guarded because the info stays null until sable$collideRedirect has run once.
        if (this.sable$collisionInfo != null) {
            this.field_5976 |= this.sable$collisionInfo.subLevelHorizontalCollision;
        }

        // Apply inherited motion to non-living entities.
        if ((Object) this instanceof class_1309) return;
        if (this.sable$collisionInfo == null) return;
        if (this.sable$collisionInfo.inheritedMotion == null) return;

        final var entityExtension = (EntityExtension) this;

        // method_1027 is compared against (1e-6)^2 = 1e-12, so motion of length 5e-7 is skipped
        // and 2e-6 is applied.
        if (this.sable$collisionInfo.inheritedMotion.method_1027() > Math.pow(0.000001, 2.0)) {
            // The inherited motion goes through vanilla collision on its own, and the clipped
            // result is added to field_22467 through method_33574.
            final class_243 moved = entityExtension.sable$vanillaCollide(this.sable$collisionInfo.inheritedMotion);
            this.method_33574(this.field_22467.method_1019(moved));
        }
    }

    @Shadow
    public abstract void method_33574(class_243 pos);

    @Shadow
    @Nullable
    public abstract class_1297 method_5854();

    @Shadow
    public abstract class_243 method_18798();

    @Shadow
    public abstract class_238 method_5829();

    @Shadow
    public abstract void method_5650(class_1297.class_5529 reason);

    @Shadow
    public abstract class_1299<?> method_5864();

    @Shadow
    public abstract void method_5768();

    @Inject(method = "method_5773", at = @At("TAIL"))
    public void sable$tickInject(final CallbackInfo ci) {
        final ActiveSableCompanion helper = Sable.HELPER;

        final class_1297 vehicle = this.method_5854();
        final SubLevel containingSubLevel = helper.getContaining((class_1297) (Object) this);

        if (containingSubLevel != null) {
            this.sable$trackingSubLevel = null;
        } else if (vehicle != null) {
            final SubLevel vehicleSubLevel = helper.getContaining(vehicle);

            if (vehicleSubLevel != null) {
                this.sable$trackingSubLevel = vehicleSubLevel;
            } else {
                this.sable$trackingSubLevel = Sable.HELPER.getTrackingSubLevel(vehicle);
            }
        }

        if (this.sable$trackingSubLevel != null && this.sable$trackingSubLevel.isRemoved()) {
            this.sable$trackingSubLevel = null;
        }

        if (containingSubLevel != null) {
            // The plot box is grown with method_1014(1); the entity must also carry
            // DESTROY_WHEN_LEAVING_PLOT to get method_5768.
            if (!this.method_5829().method_994(containingSubLevel.getPlot().getBoundingBox().toAABB().method_1014(1))) {
                if (this.method_5864().method_20210(SableTags.DESTROY_WHEN_LEAVING_PLOT)) {
                    this.method_5768();
                }
            }
        }
    }

    @Override
    public class_2338 sable$getInBlockStatePos() {
        return this.sable$inBlockStatePos;
    }

    /**
     * @reason Allow sub-levels to track entity position and query the correct block state.
     */
    @Overwrite
    public class_2680 method_55667() {
        final class_1937 level = this.method_37908();
        if (this.field_47742 == null || this.sable$trackingSubLevel != null) {
            this.field_47742 = level.method_8320(this.field_22468);
            this.sable$inBlockStatePos = this.field_22468;

            // Do this to make sure we get the proper sublevel state
            final Iterable<SubLevel> intersecting = Sable.HELPER.getAllIntersecting(this.field_6002, new BoundingBox3d(this.field_22468));
            final Iterator<SubLevel> iter = intersecting.iterator();

            while (this.field_47742.method_26215() && iter.hasNext()) {
                final SubLevel subLevel = iter.next();
                // The 0.001 lift in y keeps a point on a block boundary from flooring into the
                // block below after the inverse transform.
                final class_2338 localBlockPos = class_2338.method_49638(subLevel.logicalPose().transformPositionInverse(this.field_22467.method_1031(0, 0.001, 0)));

                this.field_47742 = level.method_8320(localBlockPos);
                this.sable$inBlockStatePos = localBlockPos;
            }
        }

        return this.field_47742;
    }

    @Override
    public SubLevel sable$getTrackingSubLevel() {
        return this.sable$trackingSubLevel;
    }

    @Override
    public UUID sable$getLastTrackingSubLevelID() {
        return this.sable$lastTrackingSubLevelId;
    }

    @Override
    public void sable$setTrackingSubLevel(final SubLevel subLevel) {
        // Clearing with null leaves the last ID in place, so it still names the most recently
        // tracked sub-level.
        this.sable$trackingSubLevel = subLevel;
        if (subLevel != null) {
            sable$setLastTrackingSubLevelID(subLevel.getUniqueId());
        }
    }

    @Override
    public void sable$setLastTrackingSubLevelID(final UUID uuid) {
        this.sable$lastTrackingSubLevelId = uuid;
    }

    @Override
    public SubLevelEntityCollision.CollisionInfo sable$getCollisionInfo() {
        return this.sable$collisionInfo;
    }

    @Override
    public void sable$setPosField(final class_243 newPosition) {
        // Writes field_22467 directly instead of going through method_33574 as sable$moveInject
        // does.
        this.field_22467 = newPosition;
    }
}
