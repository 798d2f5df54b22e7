package dev.ryanhcode.sable.mixin.respawn_point.sleeping;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.JOMLConversion;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.joml.Vector3d;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin extends class_1297 {

    public LivingEntityMixin(final class_1299<?> entityType, final class_1937 level) {
        super(entityType, level);
    }

    /**
     * Replaces the vanilla body entirely; the wake-up point is projected out of any sub-level
     * before the entity is placed there.
     */
    @Overwrite
    private void method_18392(final class_2338 blockPos) {

        // reached while returning from bed
        // instead teleport to subLevel-projected coordinates
        final Vector3d coords = JOMLConversion.upFromBottomCenterOf(blockPos, 0.6875);

        this.method_33574(JOMLConversion.toMojang(Sable.HELPER.projectOutOfSubLevel(this.method_37908(), coords)));
    }


    /**
     * Both targets name the same lambda inside stopSleeping: method_18404 is its intermediary name
     * and lambda$stopSleeping$12 its Mojang name. At least one call must match, or mixin
     * application fails.
     */
    @Redirect(method = {"method_18404", "lambda$stopSleeping$12"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_5814(DDD)V"), expect = 1, require = 1)
    private void sable$stopSleeping(final class_1309 instance, final double x, final double y, final double z) {
        final double halfHeight = this.method_5829().method_17940() / 2.0;
        // Projection is done at mid-body height so the body's centre decides the sub-level;
        // halfHeight is then taken back off, leaving y at the feet.
        final Vector3d coords = new Vector3d(x, (y + halfHeight), z);
        Sable.HELPER.projectOutOfSubLevel(this.method_37908(), coords).sub(0, halfHeight, 0);

        instance.method_33574(JOMLConversion.toMojang(coords));
    }
}
