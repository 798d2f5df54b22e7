package dev.ryanhcode.sable.mixinterface.entity.entities_stick_sublevels.player;

import net.minecraft.class_3222;

/**
 * Added to the player move packet: turns a plot-space move into a world move for the player.
 */
public interface ServerboundMovePlayerPacketExtension {

    void sable$handle(class_3222 player);
}
