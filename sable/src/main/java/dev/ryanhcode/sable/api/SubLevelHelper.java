package dev.ryanhcode.sable.api;

import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.Collection;
import java.util.List;

/**
 * Queries about how sub-levels relate to each other
 */
public final class SubLevelHelper {

    private SubLevelHelper() {
    }

    /**
     * The sub-level and every sub-level joined to it; nothing joins sub-levels yet, so the
     * sub-level alone
     */
    public static Collection<SubLevel> getConnectedChain(final SubLevel subLevel) {
        return List.of(subLevel);
    }
}
