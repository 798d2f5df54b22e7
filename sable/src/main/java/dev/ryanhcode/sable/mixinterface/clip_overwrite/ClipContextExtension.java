/*
 * Four settings a clip context carries, each exposed as a getter paired with a setter; the ignored
 * sub-level and the ignoring predicate may be null, and the two flags are primitive booleans.
 */
package dev.ryanhcode.sable.mixinterface.clip_overwrite;

import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

/**
 * Added to class_3959: which sub-levels and whether the main level a raycast sees.
 */
public interface ClipContextExtension {

    @Nullable SubLevel sable$getIgnoredSubLevel();

    void sable$setIgnoredSubLevel(@Nullable SubLevel subLevel);

    /**
     * A predicate, unlike the single sub-level above, can match any number of sub-levels; null is
     * accepted.
     */
    @Nullable Predicate<SubLevel> sable$getSubLevelIgnoring();

    void sable$setSubLevelIgnoring(@Nullable Predicate<SubLevel> subLevelIgnoring);

    boolean sable$isIgnoreMainLevel();

    void sable$setIgnoreMainLevel(boolean ignoreMainLevel);

    boolean sable$doNotProject();

    void sable$setDoNotProject(boolean doNotProject);
}
