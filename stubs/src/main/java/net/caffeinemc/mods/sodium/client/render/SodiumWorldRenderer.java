// Stand-in for Sodium 0.6's SodiumWorldRenderer: only the section readiness query.
package net.caffeinemc.mods.sodium.client.render;

public abstract class SodiumWorldRenderer {
    public abstract boolean isSectionReady(int x, int y, int z);
}
