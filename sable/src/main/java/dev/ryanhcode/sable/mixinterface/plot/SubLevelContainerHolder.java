package dev.ryanhcode.sable.mixinterface.plot;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;

/**
 * Gives access to a level's sub-level container.
 */
public interface SubLevelContainerHolder {

    SubLevelContainer sable$getPlotContainer();
}
