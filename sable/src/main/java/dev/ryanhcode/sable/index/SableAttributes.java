package dev.ryanhcode.sable.index;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_1657;
import net.minecraft.class_6880;

/**
 * The player attributes {@code sable:player.sub_level_punch_strength} and
 * {@code sable:player.sub_level_punch_cooldown}.
 */
public final class SableAttributes {

    /**
     * How hard a player's punch pushes a sub-level
     */
    public static final class_1320 PUNCH_STRENGTH_ATTRIBUTE = new class_1329("attribute.name.sable.player.sub_level_punch_strength", 1.0, 0.0, 1024.0).method_26829(true);

    /**
     * The ticks a player waits between punches of sub-levels
     */
    public static final class_1320 PUNCH_COOLDOWN_ATTRIBUTE = new class_1329("attribute.name.sable.player.sub_level_punch_cooldown", 10.0, 0.0, 1200.0).method_26829(true);

    /**
     * The registered attributes; assigned when they are registered
     */
    public static class_6880<class_1320> PUNCH_STRENGTH;
    public static class_6880<class_1320> PUNCH_COOLDOWN;

    private SableAttributes() {
    }

    /**
     * Adds both registered attributes to the players' default attributes.
     */
    public static void register() {
        FabricDefaultAttributeRegistry.register(class_1299.field_6097, class_1657.method_26956()
                .method_26867(PUNCH_STRENGTH)
                .method_26867(PUNCH_COOLDOWN));
    }
}
