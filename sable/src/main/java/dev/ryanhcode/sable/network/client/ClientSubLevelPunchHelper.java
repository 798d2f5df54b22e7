package dev.ryanhcode.sable.network.client;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.JOMLConversion;
import dev.ryanhcode.sable.network.packets.tcp.ServerboundPunchSubLevelPacket;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.joml.Vector3d;

/**
 * Asks the server to push a sub-level the local player punched or paddles
 */
public final class ClientSubLevelPunchHelper {

    private ClientSubLevelPunchHelper() {
    }

    /**
     * A punch pushes the sub-level whose block was hit, at the hit point, the way the player looks; a paddle
     * stroke in the water pushes the sub-level the player is on, at the player, the way the player looks
     * across the water
     */
    public static void clientTryPunch(final class_3965 hit, final class_638 level, final boolean punch) {
        final class_746 player = class_310.method_1551().field_1724;
        final class_243 look = player.method_5720();

        if (punch) {
            final SubLevel subLevel = Sable.HELPER.getContaining(level, hit.method_17777());
            if (subLevel != null) {
                ClientPlayNetworking.send(new ServerboundPunchSubLevelPacket(subLevel.getUniqueId(), JOMLConversion.toJOML(hit.method_17784()), JOMLConversion.toJOML(look), true));
            }
            return;
        }

        final SubLevel tracking = Sable.HELPER.getTrackingSubLevel(player);
        final SubLevel subLevel = tracking != null ? tracking : Sable.HELPER.getVehicleSubLevel(player);
        final Vector3d direction = new Vector3d(look.field_1352, 0.0, look.field_1350);
        if (subLevel != null && direction.lengthSquared() > 1.0E-4) {
            final Vector3d plotPoint = subLevel.logicalPose().transformPositionInverse(JOMLConversion.toJOML(player.method_19538()));
            ClientPlayNetworking.send(new ServerboundPunchSubLevelPacket(subLevel.getUniqueId(), plotPoint, direction, false));
        }
    }
}
