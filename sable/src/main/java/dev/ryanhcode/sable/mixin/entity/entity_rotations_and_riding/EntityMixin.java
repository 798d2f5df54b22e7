/*
 * Adapts entity movement, riding and saving to sub-levels. When a custom orientation is set, walk
 * distance and relative movement are computed in that rotated frame. Passengers whose position
 * lands inside their vehicle's sub-level are moved out, through the riding tick and passenger
 * positioning hooks. For passengers on a sub-level vehicle, saving writes their own coordinates,
 * and server players also get a login tracking point. The shadowed fields and methods here are the
 * vanilla members these hooks read and call.
 */
package dev.ryanhcode.sable.mixin.entity.entity_rotations_and_riding;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.ryanhcode.sable.ActiveSableCompanion;
import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.entity.EntitySubLevelUtil;
import dev.ryanhcode.sable.companion.math.JOMLConversion;
import dev.ryanhcode.sable.mixinhelpers.entity.entity_riding_sub_level_vehicle.EntityRidingSubLevelVehicleHelper;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.tracking_points.SubLevelTrackingPointSavedData;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2183;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaterniondc;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Applies transformations to various entity methods<br>
 * Fixes bugs related to sub-level tracking
 */
@SuppressWarnings({"UnreachableCode", "ConstantValue", "DataFlowIssue", "SameParameterValue"})
@Mixin(class_1297.class)
public abstract class EntityMixin {
    // The entity's level, used together with a position to find the containing sub-level.
    @Shadow
    private class_1937 field_6002;

    // The vehicle; null when not riding, which makes the riding and saving hooks fall back to
    // vanilla behaviour.
    @Shadow
    @Nullable
    private class_1297 field_6034;

    @Shadow
    private class_243 field_22467;

    @Shadow
    public abstract void method_33574(final class_243 pos);

    @Shadow
    public abstract boolean method_5626(final class_1297 entity);

    @Shadow
    public abstract class_243 method_19538();

    @Shadow
    protected abstract class_2499 method_5846(final double... values);

    @Shadow
    public abstract double method_23317();

    @Shadow
    public abstract double method_23318();

    @Shadow
    public abstract double method_23321();

    @Shadow
    public abstract class_1937 method_37908();

    @Shadow
    @Nullable
    public abstract class_1297 method_5854();

    @Shadow
    public abstract class_243 method_5720();

    @Shadow
    public abstract void method_5702(class_2183.class_2184 anchor, class_243 target);

    @Shadow
    public abstract float method_36455();

    @Shadow
    public abstract float method_36454();

    // Mixin binds this to the real static method, so this body never runs.
    @Shadow
    protected static class_243 method_18795(class_243 vec, float speed, float yRot) {
        return null;
    }

    @Shadow
    public abstract void method_18799(class_243 deltaMovement);

    @Shadow
    public abstract class_243 method_18798();

    /**
     * Fix the way players move to take into account the orientation of the player
     */
    @WrapOperation(method = "method_5784", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_243;method_37267()D"))
    private double sable$fixWalkDistance(final class_243 vec, final Operation<Double> original) {
        // A null orientation means the entity has no custom rotation, and the distance stays
        // vanilla.
        final Quaterniondc orientation = EntitySubLevelUtil.getCustomEntityOrientation((class_1297) (Object) this, 1);

        if (orientation == null) {
            return original.call(vec);
        }

        // The movement is rotated back by the inverse orientation before the wrapped call measures
        // it, so the distance is measured in the entity's own frame.
        return original.call(JOMLConversion.toMojang(orientation.transformInverse(JOMLConversion.toJOML(vec))));
    }

    /**
     * Modifies the way entities move relative to take into account the orientation of the entity.
     */
    @Inject(method = "method_5724", at = @At("HEAD"), cancellable = true)
    public void moveRelative(final float speed, final class_243 input, final CallbackInfo ci) {
        // Uses partial tick 1, matching the walk distance hook.
        final Quaterniondc orientation = EntitySubLevelUtil.getCustomEntityOrientation((class_1297) (Object) this, 1.0F);

        if (orientation == null) {
            // Returning without cancelling lets vanilla relative movement run.
            return;
        }

        // Builds the input vector with the vanilla helper from speed and yaw, then rotates it by
        // the orientation into world space.
        final class_243 inputVector = method_18795(input, speed, this.method_36454());
        final class_243 impulse = JOMLConversion.toMojang(orientation.transform(JOMLConversion.toJOML(inputVector)));
        this.method_18799(this.method_18798().method_1019(impulse));
        // Cancelled so that vanilla does not add the input a second time.
        ci.cancel();
    }

    /**
     * Kick the entity out of the sub-level its vehicle is on when its position is inside that sub-level
     */
    @Inject(method = "method_5842", at = @At("TAIL"))
    public void sable$onRidingTick(final CallbackInfo ci) {
        if (this.field_6034 == null) return;
        final ActiveSableCompanion helper = Sable.HELPER;
        final SubLevel vehicleSubLevel = helper.getContaining(this.field_6034);

        if (vehicleSubLevel == null) return;
        // Kicks only when the entity's stored position lies in the same sub-level as its vehicle;
        // positions in other sub-levels or in plain world space are left alone.
        if (helper.getContaining(this.field_6002, this.field_22467) != vehicleSubLevel) return;

        final class_243 pos = EntityRidingSubLevelVehicleHelper.kickRidingEntity((class_1297) (Object) this, vehicleSubLevel);
        this.method_33574(pos);
    }

    /**
     * Transform parented passenger position to global
     */
    @Inject(method = "method_24201", at = @At("TAIL"))
    public void sable$onPositionRider(final class_1297 entity, final CallbackInfo ci) {
        // Ignores entities that are not passengers of this one.
        if(!this.method_5626(entity)) return;
        // Checks the passenger position that vanilla has just assigned, because this hook runs at
        // the tail.
        final SubLevel subLevel = Sable.HELPER.getContaining(this.field_6002, entity.method_19538());
        if (subLevel == null) return;

        final class_243 pos = EntityRidingSubLevelVehicleHelper.kickRidingEntity(entity, subLevel);
        entity.method_33574(pos);
    }

    /**
     * For entities riding a vehicle on a sub-level, save the entity's own position and, for server players,
     * the tracking point UUID they logged in on.
     */
    @Redirect(
            method = "method_5647",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_2487;method_10566(Ljava/lang/String;Lnet/minecraft/class_2520;)Lnet/minecraft/class_2520;",
                    ordinal = 0
            ))
    public class_2520 sable$fixPassengerSaving(final class_2487 instance, final String key, final class_2520 tag) {
        // Entities that shouldKick rejects save the original tag unchanged.
        if (!EntitySubLevelUtil.shouldKick((class_1297) (Object) this)) {
            return instance.method_10566(key, tag);
        }

        final SubLevel subLevel = Sable.HELPER.getContaining(this.field_6034);

        if (subLevel != null) {
            // Replaces the tag from the first put call in the save method with a list built from
            // this entity's own coordinates.
            final class_2499 newPositionTag = this.method_5846(this.method_23317(), this.method_23318(), this.method_23321());

            if ((Object) this instanceof final class_3222 serverPlayer) {
                final SubLevelTrackingPointSavedData data = SubLevelTrackingPointSavedData.getOrLoad((class_3218) this.method_37908());
                // Only server players get a tracking point. A null UUID means no LoginPoint key is
                // written.
                final UUID loginPointUUID = data.generateTrackingPoint(serverPlayer, (ServerSubLevel) subLevel);

                if (loginPointUUID != null) {
                    instance.method_25927("LoginPoint", loginPointUUID);
                }
            }

            return instance.method_10566(key, newPositionTag);
        }

        // Reached when shouldKick accepts the entity but its vehicle is in no sub-level, so the
        // original tag is kept.
        return instance.method_10566(key, tag);
    }
}
