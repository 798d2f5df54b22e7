// Stand-in for Sodium 0.6's LevelRendererExtension: gives the level renderer's Sodium renderer.
package net.caffeinemc.mods.sodium.client.world;

import net.caffeinemc.mods.sodium.client.render.SodiumWorldRenderer;

public interface LevelRendererExtension {
    SodiumWorldRenderer sodium$getWorldRenderer();
}
