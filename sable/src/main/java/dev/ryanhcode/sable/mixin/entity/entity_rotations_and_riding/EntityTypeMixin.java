/*
 * Hooks the entity-loading lambda of class_1299 so that a loaded passenger can be moved just
 * before method_5873 attaches it to its vehicle. The passenger is moved only when that vehicle
 * lies in a sub-level and EntitySubLevelUtil.shouldKick accepts it.
 */
package dev.ryanhcode.sable.mixin.entity.entity_rotations_and_riding;

import com.llamalad7.mixinextras.sugar.Local;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.entity.EntitySubLevelUtil;
import dev.ryanhcode.sable.mixinhelpers.entity.entity_riding_sub_level_vehicle.EntityRidingSubLevelVehicleHelper;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.function.Function;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1299.class)
public class EntityTypeMixin {

    // Also targets the same lambda under its Mojang name
    @Inject(method = {"method_17843", "lambda$loadEntityRecursive$7"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5873(Lnet/minecraft/class_1297;Z)Z"))
    private static void sable$startRidingEntity(final class_2487 compoundTag, final class_1937 level, final Function<class_1297, class_1297> function, final class_1297 entity, final CallbackInfoReturnable<class_1297> cir, @Local(ordinal = 1) final class_1297 newEntity) {
        // entity is the lambda's vehicle argument and newEntity the second local of type
        // class_1297; with no containing sub-level the riding call runs unchanged.
        final SubLevel vehicleSubLevel = Sable.HELPER.getContaining(entity);

        if (vehicleSubLevel != null && EntitySubLevelUtil.shouldKick(newEntity)) {
            // The helper computes where the kicked passenger should be placed for vehicleSubLevel,
            // and method_33574 sets that position before the riding call runs.
            final class_243 pos = EntityRidingSubLevelVehicleHelper.kickRidingEntity(newEntity, vehicleSubLevel);
            newEntity.method_33574(pos);
        }
    }
}
