/*
 * Server-player hook that replaces the position packet sent during method_5873 when the mounted
 * vehicle lies in a sub-level. The player's position is still set from the original coordinates.
 * The packet sent carries that position mapped back into the sub-level's space through the inverse
 * logical pose.
 */
package dev.ryanhcode.sable.mixin.entity.entity_rotations_and_riding;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.authlib.GameProfile;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2708;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_3222.class)
public abstract class ServerPlayerMixin extends class_1657 {


    @Shadow public class_3244 field_13987;

    public ServerPlayerMixin(final class_1937 level, final class_2338 blockPos, final float yRot, final GameProfile gameProfile) {
        super(level, blockPos, yRot, gameProfile);
    }

    @WrapOperation(method = "method_5873", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3244;method_14363(DDDFF)V"))
    private void sable$adjustTeleportPacket(final class_3244 instance, final double x, final double y, final double z, final float yRot, final float xRot, final Operation<Void> original) {
        // With no vehicle, or with a vehicle outside every sub-level, the wrapped call runs
        // unchanged.
        final class_1297 vehicle = this.method_5854();

        if (vehicle == null) {
            original.call(instance, x, y, z, yRot, xRot);
            return;
        }

        final SubLevel containingSubLevel = Sable.HELPER.getContaining(vehicle);
        if (containingSubLevel == null) {
            original.call(instance, x, y, z, yRot, xRot);
            return;
        }

        // The original coordinates are applied locally through method_5641; only the client-bound
        // copy is converted.
        this.method_5641(x, y, z, yRot, xRot);
        final class_243 pos = containingSubLevel.logicalPose().transformPositionInverse(this.method_19538());
        // The packet is sent directly with an empty relative-flag set and -1 as its final
        // argument, so the wrapped method never runs on this path.
        this.field_13987.method_14364(new class_2708(pos.field_1352, pos.field_1351, pos.field_1350, yRot, xRot, Set.of(), -1));
    }
}
